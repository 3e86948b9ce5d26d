package com.dratavo.editor.todo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.editor.TodoClickListener;
import com.dratavo.editor.TodoItems;
import com.dratavo.editor.model.PdfDocument;
import com.dratavo.editor.widget.widget.containers.FillableToolsContainer;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TodoView extends FrameLayout {
    /**
     * Fraction of the display width the panel takes on large screens. A display 1200 px wide gives
     * a 360 px wide panel.
     */
    public static final float WIDTH_OFFSET = 0.3f;

    /**
     * Implemented by the host Activity; the Context-only constructor casts its context to this
     * type.
     */
    public interface TodoDataProvider {
        PdfDocument getDocument();
        Tool getFocusedTool();
        boolean isSignOnly();
        void goToTool(Tool tool);
    }

    /**
     * Key and file name for the private preferences that PrefHelper reads and writes.
     */
    public static final String SWITCH_REQUIRED_STATE = "switch_required_state";
    public static final String SWITCH_PREF_NAME = "SWITCH_PREF_NAME";


    private TodoItems todoItems;
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private TodoClickListener listener;
    private PrefHelper prefHelper;
    private TodoDataProvider dataProvider;

    /**
     * Index of the group containing the focused tool, or -1. The row at this index is bound with
     * the selected background colour.
     */
    private int selectedPosition;
    /**
     * Maps each radio-group name to whether that group is filled, taken from the container on each
     * refresh.
     */
    Map<String, Boolean> radiogroups;
    private int notFilledCounter;

    /**
     * Only this constructor sets dataProvider and builds the list.
     */
    public TodoView(Context context) {
        super(context);
        dataProvider = (TodoDataProvider) context;
        init();
    }

    /**
     * Uses INVISIBLE, so the button keeps its space in the layout.
     */
    public void hideCloseBtn()
    {
        if (findViewById(R.id.close) != null)
            findViewById(R.id.close).setVisibility(INVISIBLE);
    }

    /**
     * Leaves dataProvider, adapter and the list unset, since init is not called.
     */
    public TodoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TodoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * init needs an Activity context for the display size, and must build the adapter before
     * buildDrataVoTodoList, because refreshTools notifies the adapter.
     */
    private void init() {
        prefHelper = new PrefHelper(getContext());

        // Needs an Activity context; size.x is the display width in pixels.
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if (getResources().getBoolean(R.bool.large_screen)) {
            setLayoutParams(new ViewGroup.LayoutParams((int) (size.x * WIDTH_OFFSET), ViewGroup.LayoutParams.MATCH_PARENT));
        }

        ImageView closeButt = (ImageView) findViewById(R.id.close);
        if (closeButt != null) {
            closeButt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.close();
                }
            });
        }

        // The list and title are created here, before notFilledCounter is counted, so the title
        // first shows a count of 0 and is then rewritten by buildDrataVoTodoList.
        initDrataVoTodoList();
        buildDrataVoTodoList();
    }

    public void initDrataVoTodoList() {
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        if (getResources().getBoolean(R.bool.large_screen)) {
            setLayoutParams(new ViewGroup.LayoutParams((int) (size.x * WIDTH_OFFSET), ViewGroup.LayoutParams.MATCH_PARENT));
        } else
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflating with a null root ignores the layout root's own layout attributes. addView then
        // gives it FrameLayout's default MATCH_PARENT parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.todo, null);
        setBackgroundColor(0xfffff9c4);
        addView(view);

        recyclerView = findViewById(R.id.todo_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new DrataVoTodoListAdapter();
        recyclerView.setAdapter(adapter);

        TextView infoText = findViewById(R.id.footer);
        infoText.setText(Html.fromHtml(getResources().getString(R.string.required_fields)), TextView.BufferType.SPANNABLE);

        TextView title = findViewById(R.id.title);

        if (notFilledCounter <= 10) {
            title.setText(Html.fromHtml(String.format(getResources().getString(R.string.todo_header), notFilledCounter)));
        } else {
            title.setText(R.string.todo_header_11);
        }
    }

    /**
     * Scans the groups in order and returns the first index whose tools include one equal to the
     * focused tool. It returns -1 when nothing is focused or no group matches.
     */
    private int getSelectedPosition() {
        Tool focusedTool = dataProvider.getFocusedTool();
        if (focusedTool == null) return -1;

        for (int i = 0; i < todoItems.getItems().size(); i++) {
            for (Tool tool : todoItems.getToolByPosition(i)) {
                if (tool.equals(focusedTool)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Rebuilds the list from the document's current state but, unlike buildDrataVoTodoList, leaves
     * the header count unchanged.
     */
    public void refresh() {
        refreshTools();
        adapter.notifyDataSetChanged();
    }

    public void buildDrataVoTodoList() {
        refreshTools();
        TextView title = findViewById(R.id.title);
        if (notFilledCounter <= 10) {
            title.setText(Html.fromHtml(String.format(getResources().getString(R.string.todo_header), notFilledCounter)));

        } else {
            title.setText(R.string.todo_header_11);
        }
    }

    private void refreshTools() {
        // Queried on every refresh, so the list, the radio-group map and the not-filled count all
        // match the document at this moment.
        FillableToolsContainer container = dataProvider.getDocument().checkFieldsForContent(false);
        todoItems = new TodoItems();

        List<Tool> tools = container.getTools();
        if (dataProvider.isSignOnly()) {
            // Removing through the iterator changes the container's list in place without a
            // ConcurrentModificationException. Only tools that are signature or date tools stay.
            Iterator<Tool> iterator = tools.iterator();

            while (iterator.hasNext()) {
                Tool tool = iterator.next();
                if (!tool.isSignatureTool() && !tool.isDateTool()) {
                    iterator.remove();
                }
            }
        }

        // Groups the tools; getToolByPosition(i) later returns group i's tools to the adapter.
        todoItems.populateItems(tools);
        radiogroups = container.getRadiogroup();
        notFilledCounter = container.getNotFilledCounter();
        adapter.notifyDataSetChanged();

        // Recomputed after regrouping, because a group's index can change when tools are filtered
        // or regrouped.
        selectedPosition = getSelectedPosition();

        // The close button's listener is attached here, after the layout has been inflated, and
        // again on each refresh.
        if (findViewById(R.id.close) != null) {
            findViewById(R.id.close).setOnClickListener(v -> listener.close());
        }
    }

    private void showOnlyRequiredFields() {
        Iterator<String> iterator = todoItems.getItems().keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            for (Tool t : (List<Tool>) (List) todoItems.getItems().get(key)) {
                if (!t.isRequired()) {
                    iterator.remove();
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    public void setListener(TodoClickListener listener) {
        this.listener = listener;
    }

    public TodoClickListener getListener() {
        return listener;
    }

    private float countPercents(int notFilledCounter) {
        return todoItems.getItems().size() == 0 ? 0 : (todoItems.getItems().size() - notFilledCounter) * 100 / todoItems.getItems().size();
    }

    public Spannable getTextByFillableTool(Tool tool, Context context) {
        String text = "";
        Resources res = context.getResources();

        if (tool.getType().equals("text")) {
            if ("number".equals(tool.getSubtype())) {
                text = String.format(res.getString(R.string.todo_enter),
                        TextUtils.isEmpty(tool.getLabel()) ? res.getString(R.string.todo_number) : tool.getLabel());
            } else if ("dropdown".equals(tool.getSubtype())) {
                text = String.format(res.getString(R.string.todo_select),
                        TextUtils.isEmpty(tool.getLabel()) ? res.getString(R.string.todo_dropdown) : tool.getLabel());
            } else if ("date".equals(tool.getSubtype())) {
                text = String.format(res.getString(R.string.todo_enter),
                        TextUtils.isEmpty(tool.getLabel()) ? res.getString(R.string.todo_date) : tool.getLabel());
            } else {
                text = String.format(res.getString(R.string.todo_enter),
                        TextUtils.isEmpty(tool.getLabel()) ? res.getString(R.string.todo_text) : tool.getLabel());
            }
        } else if (tool.getType().equals("checkmark") || tool.getType().equals("radio")) {
            CheckmarkTool markTool = (CheckmarkTool) tool;
            if (!TextUtils.isEmpty(markTool.getRadiogroup())) {
                markTool.radioGroupFilled = radiogroups.get(markTool.getRadiogroup());
            }
            text = String.format(res.getString(R.string.todo_choose),
                    TextUtils.isEmpty(tool.getLabel()) ? res.getString(R.string.todo_checkmark) : tool.getLabel());
        } else if (tool.getType().equals("radio")) {
            text = String.format(res.getString(R.string.todo_choose),
                    TextUtils.isEmpty(tool.getLabel()) ? res.getString(R.string.todo_checkmark) : tool.getLabel());
        } else if (tool.getType().equals("image")) {
            text = String.format(res.getString(R.string.todo_add),
                    TextUtils.isEmpty(tool.getLabel()) ? res.getString(R.string.todo_image) : tool.getLabel());
        } else if (tool.getType().equals("signature")) {
            text = String.format(res.getString(R.string.todo_add),
                    TextUtils.isEmpty(tool.getLabel()) ? res.getString(R.string.todo_signature) : tool.getLabel());
        }

        Spannable contenet = new SpannableString(text);

        // Members of a radio group take the group-wide flag, so checking any member marks every
        // member filled. Text tools count as filled when their text is non-empty. Other tools must
        // have content and be visible.
        if ((tool.getType().equals("checkmark") || tool.getType().equals("radio"))
                && !TextUtils.isEmpty(((CheckmarkTool) tool).getRadiogroup())) {
            tool.isFilled = ((CheckmarkTool) tool).radioGroupFilled;
        } else if (tool.getType().equals("text")) {
            tool.isFilled = !TextUtils.isEmpty(((TextTool) tool).getText());
        } else {
            tool.isFilled = tool.hasContent() && tool.isVisible();
        }

        // A filled prompt is struck through in a muted colour; an unfilled one is drawn in a dark
        // colour.
        if (tool.isFilled) {
            contenet.setSpan(new StrikethroughSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contenet.setSpan(new ForegroundColorSpan(0xff8f8b6e), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            contenet.setSpan(new ForegroundColorSpan(0xff222222), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return contenet;
    }

    /**
     * Wraps the SWITCH_PREF_NAME preferences; the stored flag reads as false until it has been
     * set.
     */
    static class PrefHelper {
        private SharedPreferences sharedPreferences;

        PrefHelper(Context context) {
            sharedPreferences = context.getSharedPreferences(SWITCH_PREF_NAME, Context.MODE_PRIVATE);
        }

        public boolean getValue() {
            return sharedPreferences.getBoolean(SWITCH_REQUIRED_STATE, false);
        }

        public void setValue(boolean b) {
            sharedPreferences.edit().putBoolean(SWITCH_REQUIRED_STATE, b).apply();
        }

        public void erase() {
            sharedPreferences.edit().clear().apply();
        }
    }

    class DrataVoTodoListAdapter extends RecyclerView.Adapter<DrataVoTodoListAdapter.DrataVoViewHolder> {

        @Override
        public DrataVoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DrataVoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo_list, parent, false));
        }

        @Override
        public void onBindViewHolder(DrataVoViewHolder holder, final int position) {
            final List<Tool> tools = todoItems.getToolByPosition(position);

            // Must run before isGroupFilled, because it sets the first tool's isFilled, which
            // isGroupFilled starts from.
            Spannable spannable = getTextByFillableTool(tools.get(0), getContext());
            String text = spannable.toString();

            // Rebuilds the text as plain text plus " *", so the spans set earlier are dropped and
            // set again here. For example, "Enter Name" becomes "Enter Name *", and the asterisk
            // span covers index 11 to 12.
            if (isGroupRequired(tools)) {
                text += " *";
                spannable = new SpannableString(text);
                spannable.setSpan(new ForegroundColorSpan(0xfff44336), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (isGroupFilled(tools)) {
                    spannable.setSpan(new StrikethroughSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(0xff8f8b6e), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new ForegroundColorSpan(0xff222222), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            holder.textView.setText(spannable);
            // The click handler captures the position at bind time. The new selectedPosition
            // affects the background only when rows are bound again, for example after refresh.
            holder.itemView.setOnClickListener(v -> {
                // Brief debounce against repeated taps
                v.setEnabled(false);
                v.postDelayed(() -> v.setEnabled(true), 1000);

                selectedPosition = position;
                listener.onSelect(todoItems.getToolByPosition(position).get(0));
            });

            // The checkbox only shows an image for group-filled state; its checked state is never
            // set.
            holder.checkBox.setButtonDrawable(isGroupFilled(tools) ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);

            // Both branches set a background, so a recycled holder never keeps a previous row's
            // highlight.
            if (position == selectedPosition) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_todo_selected));
            } else {
                holder.itemView.setBackgroundResource(R.drawable.todo_item_selector);
            }
        }

        @Override
        public int getItemCount() {
            return todoItems.getItems().size();
        }

        /**
         * A group counts as required when any one of its tools is required.
         */
        private boolean isGroupRequired(List<Tool> tools) {
            for (Tool tool : tools) {
                if (tool.isRequired())
                    return true;
            }

            return false;
        }

        /**
         * Any tool with radioGroupFilled makes the whole group filled at once. Otherwise every
         * tool must pass its type's check, starting from the first tool's isFilled. For example,
         * two text tools holding "A" and "" give false.
         */
        private boolean isGroupFilled(List<Tool> tools) {
            boolean filled = tools.get(0).isFilled;

            for (Tool tool : tools) {
                if (tool.radioGroupFilled)
                    return true;

                if (tool.getType().equals("checkmark")) {
                    filled = filled && ((CheckmarkTool) tool).isChecked();
                } else if (tool.getType().equals("text")) {
                    filled = filled && !TextUtils.isEmpty(((TextTool) tool).getText());
                } else {
                    filled = filled && tool.hasContent() && tool.isVisible();
                }
            }

            return filled;
        }

        /**
         * Caches the row's checkbox and text views so binding does not look them up again.
         */
        class DrataVoViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            TextView textView;

            DrataVoViewHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                textView = (TextView) itemView.findViewById(R.id.text);
            }

        }
    }
}
