/*
 * Binds project rows in a multi-select list. Each bind wires a row click that stores the project
 * in the session, emits it on the click subject and moves the selected highlight. It then draws
 * the tag dots, the unread marker and the three-dot menu before passing control to the
 * multi-select base. Icon helpers map a status text to a drawable, or failing that a file
 * extension. The last clicked row view is held in a static field, so the highlight is shared by
 * every instance of this adapter.
 */
package com.dalreza.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dratavo.R;
import com.dratavo.SortListBuilder;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.adapter.ProjectManageActionsListAdapter;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.view.BorderedRoundView;
import com.dalreza.adapters.multiselect.AbstractMultiSelectAdapterDelegate;
import com.dalreza.adapters.multiselect.MultiSelectItemDetails;
import com.dalreza.adapters.multiselect.ViewHolderWithDetails;
import com.dalreza.tags_screen.TagsActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public abstract class BaseProjectAdapter
		extends AbstractMultiSelectAdapterDelegate<IMultiSelectItem>
{
	private final static String FILE_TYPE_PDF = "PDF";
	private final static String FILE_TYPE_DOC = "DOC";
	private final static String FILE_TYPE_DOCX = "DOCX";
	private final static String FILE_TYPE_RTF = "RTF";
	private final static String FILE_TYPE_TXT = "TXT";
	private final static String FILE_TYPE_PPT = "PPT";
	private final static String FILE_TYPE_PPTX = "PPTX";
	private final static String FILE_TYPE_XLS = "XLS";
	private final static String FILE_TYPE_XLSX = "XLSX";
	private final static String FILE_TYPE_HTM = "HTM";
	private final static String FILE_TYPE_JPEG = "JPEG";
	private final static String FILE_TYPE_JPG = "JPG";
	private final static String FILE_TYPE_PNG = "PNG";

	/**
	 * Set to the bound position when a row is clicked.
	 */
	int selectedPosition;
	/**
	 * Elapsed-realtime millis of the last accepted tag click, shared by all rows of this adapter
	 * for the 500 ms debounce.
	 */
	private long lastClickTime;
	protected final PublishSubject<Project> projectClickListener;
	public static View clickedView;
	/**
	 * When false, a click still clears the previous highlight but never marks the clicked row.
	 */
	private boolean showSelectedElements;
	private boolean tagsClickDisabled;
	boolean show3dotMenu = true;

	public BaseProjectAdapter(PublishSubject<Project> newProjectClickListener, boolean showSelectedElements,
							  boolean isMultiselectPossible)
	{
		super(isMultiselectPossible);
		this.showSelectedElements = showSelectedElements;
		projectClickListener = newProjectClickListener;
	}

	public PublishSubject<Project> getProjectClickListener()
	{
		return projectClickListener;
	}

	/**
	 * Does nothing for layouts without a tags container. Otherwise it first removes the dots left
	 * by an earlier bind, because holders are recycled.
	 */
	protected void initTags(final ViewHolderWithTags prjVh, final Project project)
	{
		if (null != prjVh.tagsContainer)
		{
			prjVh.tagsContainer.removeAllViews();

			final Context ctx = prjVh.tagsContainer.getContext();
			prjVh.tagsContainer.setVisibility(View.VISIBLE);
			BorderedRoundView tagView;
			LinearLayout.LayoutParams tagParams;
			if (project.tags != null && project.tags.length > 0)
			{
				// Draws at most three dots; five tags give three dots.
				final int tagsCount = (project.tags.length > 3) ? 3 : project.tags.length;
				for (int i = 0; i < tagsCount; i++)
				{
					if (project.tags[i].name != null)
					{
						tagView = new BorderedRoundView(ctx);
						tagParams = new LinearLayout.LayoutParams((int) ctx.getResources().getDimension(R.dimen.tagSize), (int) ctx
								.getResources().getDimension(R.dimen.tagSize));
						// Only dots after the first get a top margin, so the column starts flush.
						if (i > 0)
							tagParams.topMargin = (int) ctx.getResources().getDimension(R.dimen.tagTopMargin);
						tagView.setBackgroundColor(0);
						tagView.setLayoutParams(tagParams);
						// The colour comes from the mirrored index while the null check uses index
						// i. With five tags the dots take the colours of tags 4, 3 and 2.
						// Color.parseColor throws IllegalArgumentException on a colour string it
						// cannot parse.
						tagView.setInnerColor(Color.parseColor(project.tags[(project.tags.length - i) - 1].color));
						tagView.setBorderColor(Color.WHITE);
						tagView.setOuterColor(Color.parseColor("#19000000"));
						tagView.setOuterWidth(1);
						tagView.setBorderWidth(0.5f);
						prjVh.tagsContainer.addView(tagView);
					}
				}
			}
			else
			{

				// With no tags, one white placeholder dot is drawn, and its negative margin pulls
				// it up by one tag margin.
				tagView = new BorderedRoundView(ctx);
				tagParams = new LinearLayout.LayoutParams((int) ctx.getResources().getDimension(R.dimen.tagSize), (int) ctx
						.getResources().getDimension(R.dimen.tagSize));
				tagParams.topMargin = -(int) ctx.getResources().getDimension(R.dimen.tagTopMargin);
				tagView.setBackgroundColor(0);
				tagView.setLayoutParams(tagParams);
				tagView.setInnerColor(Color.WHITE);
				tagView.setBorderColor(Color.WHITE);
				tagView.setOuterColor(Color.parseColor("#19000000"));
				tagView.setOuterWidth(1);
				tagView.setBorderWidth(0.5f);
				prjVh.tagsContainer.addView(tagView);
			}
			// The listener is attached only while tag clicks are enabled.
			if (!tagsClickDisabled)
			{
				prjVh.tagsContainer
						.setOnClickListener(view -> {
							// Preventing multiple clicks, using threshold of 500 ms
							if (SystemClock.elapsedRealtime() - lastClickTime < 500)
							{
								return;
							}
							lastClickTime = SystemClock.elapsedRealtime();

							// The session's current project is set before the tags screen opens.
							// From any other context type, the click only updates the session.
							MyDocsSession.getInstance().setCurrentProject(project);

							// The tags screen opens only from that activity type, with the tags
							// request code.
							if (ctx instanceof AbstractFragmentActivityWithProgress)
								((AbstractFragmentActivityWithProgress) ctx)
										.startActivityForResult(TagsActivity.createIntent(ctx, project), ProjectManageActionsListAdapter.REQUEST_CODE_TAGS);
						});
			}
		}
	}

	@Override
	public void onBindViewHolder(final DatasetWrapper items, final int pos, final RecyclerView.ViewHolder vh)
	{
		final List<Object> datasetItems = items.getDataset();
		final ViewHolderWithTags prjVh = (ViewHolderWithTags) vh;
		// The item at pos must be a Project, or this cast throws ClassCastException.
		final Project project = (Project) datasetItems.get(pos);

		// The session is updated before the project is emitted, so synchronous subscribers can
		// already read it from the session.
		prjVh.itemView.setOnClickListener(view -> {
			MyDocsSession.getInstance().setCurrentProject(project);

			Log.d("OnProjectClick", "project_id " + project.project_id);

			projectClickListener.onNext(project);
			selectedPosition = pos;
			// The previous row loses its highlight even when highlighting is off.
			if (clickedView != null)
				clickedView.setSelected(false);
			if (showSelectedElements)
				view.setSelected(true);
			clickedView = view;
		});

		// Tags show only in folders that allow them. Otherwise the container is hidden, because a
		// recycled holder may still show it.
		if (Folder.tagsAvailableForFolder(items.getFolderId()))
		{
			initTags(prjVh, project);
		}
		else if (null != prjVh.tagsContainer)
			prjVh.tagsContainer.setVisibility(View.GONE);

		setViewed(prjVh, project);
		init3dotMenu(prjVh, project);

		// The multi-select base binds last, after the project-specific setup.
		super.onBindViewHolder(items, pos, vh);
	}

	/**
	 * Hides the menu when it is switched off or the project has no actions, and then uses the
	 * counters padding on the right. A visible menu gets no right padding. Padding goes on the
	 * holder's itemView when vh is a RecyclerView.ViewHolder, otherwise on the menu's root view.
	 */
	protected void init3dotMenu(IProjectVH vh, Project project)
	{
		int padding = (int) vh.getMenu().getContext().getResources().getDimension(R.dimen.project_item_padding);
		int rightPadding = 0;
		if (!show3dotMenu || !project.hasActions())
		{
			vh.getMenu().setVisibility(View.GONE);
			rightPadding = (int) vh.getMenu().getRootView().getContext().getResources().getDimension(R.dimen.counters_right_padding);
		}
		else
		{
			vh.getMenu().setVisibility(View.VISIBLE);
		}
		View row = vh instanceof RecyclerView.ViewHolder ? ((RecyclerView.ViewHolder) vh).itemView : vh.getMenu().getRootView();
		row.setPadding(padding, 0, rightPadding, 0);
	}

	protected void setDateByDefault(IProjectVH vh, Project project, SortListBuilder.SortOrder sortOrder)
	{
		vh.getDateView().setText(provideDate(project, sortOrder));
	}

	public static String provideDate(Project project, SortListBuilder.SortOrder sortOrder)
	{
		String date;
		// Only a sort named "modified" picks the modify date. A null sort order or any other sort
		// name gives the created date.
		if (sortOrder != null && "modified".equals(sortOrder.sortName))
			date = project.modify;
		else
			date = project.created;
		return date;
	}

	protected void setViewed(IProjectVH vh, Project project)
	{
		// The unread marker shows only for unviewed projects in an inbox folder. INVISIBLE keeps
		// its space, so the row layout does not shift.
		if (project.attr_viewed == 0
				&& Folder.isInboxFolder(project.folder_id))
		{
			vh.getViewedView().setVisibility(View.VISIBLE);
		}
		else
		{
			vh.getViewedView().setVisibility(View.INVISIBLE);
		}
	}

	protected int getIcon(Project project)
	{
		// Stays 0 when the status text is null, meaning no icon resource.
		int iconRes = 0;

		if (project.status.text != null)
		{
			// Status matching is exact and case-sensitive. Any unlisted status falls back to the
			// file-type icon.
			if (project.status.text.equals("IN_PROGRESS")
					|| project.status.text.equals("NOT_SEND"))
				iconRes = R.drawable.inprogress_16_x_16;
			else if (project.status.text.equals("SENT"))
				iconRes = R.drawable.sent_16_x_16;
			else if (project.status.text.equals("SIGNED")
					|| project.status.text.equals("RECEIVED"))
				iconRes = R.drawable.complete_16_x_16;
			else if (project.status.text.equals("READ_ONLY"))
				iconRes = R.drawable.view_only_16_x_16;
			else if (project.status.text.equals("FULL_ACCESS"))
				iconRes = R.drawable.full_access_16_x_16;
			else if (project.status.text.equals("SIGNATURE"))
				iconRes = R.drawable.sign_16_x_16;
			else if (project.status.text.equals("PENDING"))
				iconRes = R.drawable.pending_16_x_16;
			else if (project.status.text.equals("FAILED")
					|| project.status.text.equals("REJECT"))
				iconRes = R.drawable.fail_16_x_16;
			else if (project.status.text.equals("S2O_SCHEDULED"))
				iconRes = R.drawable.scheduled_ic;
			else
				iconRes = getDocTypeIcon(project);
		}
		return iconRes;

	}

	protected int getDocTypeIcon(Project project)
	{
		int iconRes;
		// File types match case-insensitively, so "docx" gives the Word icon. A null type gives
		// the PDF icon, and any unlisted type gives the generic document icon.
		if (project.fileType != null)
		{
			if (project.fileType.equalsIgnoreCase(FILE_TYPE_PDF))
				iconRes = R.drawable.icon_document_pdf;
			else if (project.fileType.equalsIgnoreCase(FILE_TYPE_DOC)
					|| project.fileType.equalsIgnoreCase(FILE_TYPE_DOCX)
					|| project.fileType.equalsIgnoreCase(FILE_TYPE_RTF))
				iconRes = R.drawable.word_ic;
			else if (project.fileType.equalsIgnoreCase(FILE_TYPE_TXT)
					|| project.fileType.equalsIgnoreCase(FILE_TYPE_HTM))
				iconRes = R.drawable.icon_document_txt;
			else if (project.fileType.equalsIgnoreCase(FILE_TYPE_PPT)
					|| project.fileType.equalsIgnoreCase(FILE_TYPE_PPTX))
				iconRes = R.drawable.powerpoint_ic;
			else if (project.fileType.equalsIgnoreCase(FILE_TYPE_XLS)
					|| project.fileType.equalsIgnoreCase(FILE_TYPE_XLSX))
				iconRes = R.drawable.excel_ic;
			else if (project.fileType.equalsIgnoreCase(FILE_TYPE_JPEG)
					|| project.fileType.equalsIgnoreCase(FILE_TYPE_JPG)
					|| project.fileType.equalsIgnoreCase(FILE_TYPE_PNG))
				iconRes = R.drawable.image_ic;
			else
				iconRes = R.drawable.icon_document_crush;
		}
		else
		{
			iconRes = R.drawable.icon_document_pdf;
		}
		return iconRes;

	}

	/**
	 * Takes effect only for rows bound after the call.
	 */
	public void setTagsClickDisabled(boolean tagsClickDisabled)
	{
		this.tagsClickDisabled = tagsClickDisabled;
	}

	@Override
	public void show3dotMenu(boolean show)
	{
		this.show3dotMenu = show;
	}

	/**
	 * Inner and non-static, so it can reach the adapter's parentAdapterProvider when selection
	 * details are built.
	 */
	public abstract class ViewHolderWithTags extends RecyclerView.ViewHolder implements IProjectVH, ViewHolderWithDetails
	{
		@BindView(R.id.tags_container)
		LinearLayout tagsContainer;
		@BindView(R.id.menu)
		ImageView menu;

		public ViewHolderWithTags(View itemView)
		{
			super(itemView);
		}

		@Override
		public View getMenu()
		{
			return menu;
		}

		@Override
		public ItemDetailsLookup.ItemDetails<String> getItemDetails()
		{
			ItemDetailsLookup.ItemDetails<String> details = null;
			// Returns null for an empty list, for a holder with no adapter position, or for system
			// items, so the selection library skips them.
			if (!parentAdapterProvider.getItems().isEmpty() && getAdapterPosition() >= 0)
			{
				IMultiSelectItem item = (IMultiSelectItem) parentAdapterProvider.getItems().get(getAdapterPosition());
				if (item.isSystem())
					return null;
				details = new MultiSelectItemDetails(getAdapterPosition(), item);
			}

			return details;
		}
	}
}
