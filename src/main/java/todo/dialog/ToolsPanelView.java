/*
 * Side panel that lists a document's fillable fields in groups, marks each row filled or empty,
 * and flags groups that hold a required field. The context must be both an Activity and a
 * ToolHost, since the constructor and initViews cast it. Building the panel runs setupLayout,
 * which inflates the layout and creates the adapter, and then refresh, which reads the host
 * document's fill summary, keeps only signature and date fields in sign-only mode, regroups the
 * fields and updates the count. Tapping a row records it as selected and reports the group's first
 * tool to the listener, so setListener must be called before rows or the close button are tapped.
 */
package todo.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import app.s2s.ui2.FieldGroupManager;
import app.s2s.ui2.ToolPanelListener;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import editor.tools.ToolManager;
import toolstate.ToolListState;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ToolsPanelView extends FrameLayout {

    private RecyclerView list;
    private ToolHost host;
    private ToolPanelListener listener;
    private RecyclerView.Adapter adapter;
    /**
     * Filled flag for each radio group, taken from the fill summary; buildLabel looks up each
     * grouped checkmark here.
     */
    Map<String, Boolean> radioGroupStates;
    /**
     * Total from the fill summary; values above 10 show the "many" text instead of the number.
     */
    private int filledCount;

    static class SwitchPrefs {
        private static final String SWITCH_PREF_NAME = "SWITCH_PREF_NAME";

        // Only opens the preferences file; the result is not kept.
        SwitchPrefs(Context context) {
            context.getSharedPreferences(SWITCH_PREF_NAME, Context.MODE_PRIVATE);
        }
    }

    private FieldGroupManager toolGroups;
    /**
     * Index of the group that holds the focused tool, or -1 for none; the bound row at this index
     * gets the highlight color.
     */
    private int selectedPosition;

    public interface ToolHost {
        BaseTool getFocusedTool();

        boolean isSignOnly();

        ToolManager getDocument();

        void goToTool(BaseTool tool);
    }
    public ToolsPanelView(Context context){
        super(context);
        // Throws ClassCastException unless the context implements ToolHost.
        host = (ToolHost)context;
        initViews();
    }


    /**
     * Scans the groups in order and returns the first whose tools include the focused tool by
     * equals; it returns -1 when nothing is focused or no group contains it.
     */
    private int getSelectedPosition() {
        BaseTool t = host.getFocusedTool();
        if (t == null) {
            return -1;
        }
        for (int i = 0; i < toolGroups.getGroupedFields().size(); i++) {
            for (BaseTool b : toolGroups.getGroupAt(i)) {
                if (b.equals(t)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void initViews() {

        new SwitchPrefs(getContext());
        Activity a = (Activity) getContext();
        Display display = a.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // When the resource flag is set the panel takes 30% of the display width, so 1080 px gives
        // 324 px; setupLayout applies the same rule again.
        if(a.getResources().getBoolean(R.bool.stringTitle)) {
            setLayoutParams(new ViewGroup.LayoutParams((int) (size.x * 0.3f), ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // This lookup runs before setupLayout adds the layout; loadTools sets the close click
        // again once the layout exists.
        ImageView back = findViewById(R.id.close_button);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.close();
                }
            });
        }

        // Must come before refresh, because loadTools notifies the adapter and refresh writes to
        // fields_count, both of which setupLayout creates.
        setupLayout();

            refresh();
    }

    private void onCloseClicked(View view) {
        listener.close();
    }

    private void loadTools() {
        ToolListState state = host.getDocument().getFillSummary();

        toolGroups = new FieldGroupManager();
        List<BaseTool> tools = state.getTools();
        // Removes fields in place from the list the summary returned, keeping only signature and
        // date fields.
        if (host.isSignOnly()) {
            Iterator<BaseTool> it = tools.iterator();
            while (it.hasNext()) {
                BaseTool field = it.next();
                if (!field.isSignatureTool() && !field.isDateTool()) {
                    it.remove();
                }
            }
        }
        toolGroups.groupFields(tools);
        radioGroupStates = state.getFlags();
        filledCount = state.getTotal();
        adapter.notifyDataSetChanged();
        // Recomputed from the host's focused tool each time the list reloads, replacing any row
        // chosen by tapping.
        selectedPosition = getSelectedPosition();
        if (findViewById(R.id.close_button) != null) {
            findViewById(R.id.close_button).setOnClickListener(this::onCloseClicked);
        }
    }

    public void refresh() {
        loadTools();
        TextView count = (TextView) findViewById(R.id.fields_count);
        // A count of 7 is formatted into the HTML string, while 11 shows the fixed "many" string.
        if (filledCount <= 10) {
            count.setText(Html.fromHtml(String.format(getResources().getString(R.string.fields_count_format), filledCount)));
        } else {
            count.setText(R.string.fields_count_many);
        }
    }

    /**
     * Chooses a format string and a default label by type and subtype, using the default when the
     * tool's label is empty. It also sets tool.isFilled as a side effect, which isGroupFilled
     * later reads. Filled labels get a strikethrough and a muted color, and unfilled ones a dark
     * color.
     */
    public Spannable buildLabel(BaseTool tool, Context context) {
        Resources r = context.getResources();

        String label = "";
        if (tool.getType().equals("text")) {
            if ("number".equals(tool.getSubtype())) {
                label = String.format(r.getString(R.string.text_field_format),
                        TextUtils.isEmpty(tool.getLabel()) ? r.getString(R.string.number_field_default): tool.getLabel());
            } else if ("dropdown".equals(tool.getSubtype())) {
                label = String.format(r.getString(R.string.dropdown_field_format),
                        TextUtils.isEmpty(tool.getLabel()) ? r.getString(R.string.dropdown_field_default): tool.getLabel());
            } else if ("date".equals(tool.getSubtype())) {
                label = String.format(r.getString(R.string.text_field_format),
                        TextUtils.isEmpty(tool.getLabel()) ? r.getString(R.string.date_field_default): tool.getLabel());
            } else {
                label = String.format(r.getString(R.string.text_field_format),
                        TextUtils.isEmpty(tool.getLabel()) ? r.getString(R.string.text_field_default): tool.getLabel());
            }
        } else if (tool.getType().equals("checkmark") || tool.getType().equals("radio")) {

            // Both "checkmark" and "radio" types are cast to CheckmarkTool here.
            CheckmarkTool c = (CheckmarkTool) tool;
            if (!TextUtils.isEmpty(c.getRadiogroup())) {
                // The Boolean is unboxed, so radioGroupStates must hold an entry for every radio
                // group a tool names.
                boolean isChecked = radioGroupStates.get(c.getRadiogroup());
                c.radioGroupFilled = isChecked;
            }
            label = String.format(r.getString(R.string.checkmark_field_format),
                    TextUtils.isEmpty(tool.getLabel()) ? r.getString(R.string.checkmark_field_default): tool.getLabel());

        } else if (tool.getType().equals("radio")) {
            label = String.format(r.getString(R.string.checkmark_field_format),
                    TextUtils.isEmpty(tool.getLabel()) ? r.getString(R.string.checkmark_field_default): tool.getLabel());
        } else if (tool.getType().equals("image")) {
            label = String.format(r.getString(R.string.image_field_format),
                    TextUtils.isEmpty(tool.getLabel()) ? r.getString(R.string.image_field_default): tool.getLabel());
        } else if (tool.getType().equals("signature")) {
            label = String.format(r.getString(R.string.image_field_format),
                    TextUtils.isEmpty(tool.getLabel()) ? r.getString(R.string.signature_field_default): tool.getLabel());
        }

        Spannable out = new SpannableString(label);

        // Grouped checkmarks and radios take their filled state from the whole group.
        if ((tool.getType().equals("checkmark") || tool.getType().equals("radio"))
                && !TextUtils.isEmpty(((CheckmarkTool) tool).getRadiogroup())) {
            tool.isFilled = ((CheckmarkTool) tool).radioGroupFilled;
        } else if (tool.getType().equals("text")) {
            tool.isFilled = !TextUtils.isEmpty(((TextTool) tool).getText());
        } else {
            tool.isFilled = tool.hasContent() && tool.isVisible();
        }

        if (tool.isFilled) {
            out.setSpan(new StrikethroughSpan(), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            out.setSpan(new ForegroundColorSpan(0xFF8F8B6E), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            out.setSpan(new ForegroundColorSpan(0xFF222222), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }

    class ToolListAdapter extends RecyclerView.Adapter<ToolListAdapter.ToolViewHolder> {

        /**
         * Starts from the first tool's isFilled, which buildLabel sets during binding. Any tool
         * with radioGroupFilled makes the whole group filled. Otherwise every tool must pass its
         * type's test, so a group of a checked checkmark and an empty text field is unfilled.
         */
        private boolean isGroupFilled(List<BaseTool> group) {
            boolean filled = group.get(0).isFilled;
            for (BaseTool b : group) {
                if (b.radioGroupFilled) {
                    return true;
                }
                if (b.getType().equals("checkmark")) {
                    filled = filled && ((CheckmarkTool) b).isChecked();
                } else if (b.getType().equals("text")) {
                    filled = filled && !TextUtils.isEmpty(((TextTool) b).getText());
                } else {
                    filled = filled && b.hasContent() && b.isVisible();
                }
            }
            return filled;
        }

        /**
         * True if at least one tool in the group is required; this decides whether the row gets
         * the " *" marker.
         */
        private boolean hasRequiredTool(List<BaseTool> group) {
            for (BaseTool b : group) {
                if (b.isRequired()) {
                    return true;
                }
            }
            return false;
        }

        @NonNull
        @Override
        public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ToolViewHolder(LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.tools_panel_item, viewGroup, false));
        }

        private static void enableView(View child) {
            child.setEnabled(true);
        }

        /**
         * The row stays disabled for one second so repeated taps do not report the tool again.
         * selectedPosition changes without a rebind, so the highlight moves only on the next bind.
         */
        private void onItemClicked(int position, View view) {
            view.setEnabled(false);
            view.postDelayed(() -> enableView(view), 1000);
            selectedPosition = position;
            listener.onToolSelected(toolGroups.getGroupAt(position).get(0));
        }

        @Override
        public void onBindViewHolder(@NonNull ToolViewHolder toolViewHolder, int position) {
            List<BaseTool> group = toolGroups.getGroupAt(position);
            Spannable label = buildLabel(group.get(0), getContext());
            String output = label.toString();
            // Building a new SpannableString drops buildLabel's spans, so required rows are styled
            // by the whole group's fill state rather than only the first tool's. The red span
            // covers just the trailing asterisk.
            if (hasRequiredTool(group)) {
                output += " *";
                label = new SpannableString(output);
                label.setSpan(new ForegroundColorSpan(0xFFF44336), output.length() - 1, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (isGroupFilled(group)) {
                    label.setSpan(new StrikethroughSpan(), 0, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    label.setSpan(new ForegroundColorSpan(0xFF8F8B6E), 0, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    label.setSpan(new ForegroundColorSpan(0xFF222222), 0, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            toolViewHolder.label.setText(label);
            // The listener captures the position given at bind time.
            toolViewHolder.itemView.setOnClickListener(view -> {
                        onItemClicked(position, view);
                    }
            );
            // The checkbox icon reflects the whole group, for required and optional rows alike.
            int id = isGroupFilled(group) ? R.drawable.checkbox_filled : R.drawable.checkbox_empty;
            toolViewHolder.checkBox.setButtonDrawable(id);
            if (position == selectedPosition) {
                toolViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.selected_tool_background));
            } else {
                toolViewHolder.itemView.setBackgroundResource(R.drawable.tool_item_background);
            }

        }

        @Override
        public int getItemCount() {
            // One row per field group.
            return toolGroups.getGroupedFields().size();
        }


        class ToolViewHolder extends RecyclerView.ViewHolder {

            CheckBox checkBox;
            TextView label;

            ToolViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.item_checkbox);
                label = itemView.findViewById(R.id.item_label);
            }
        }
    }

    public ToolPanelListener getListener() {
        return listener;
    }
    public  void hideCloseButton(){
        if(findViewById(R.id.close_button)!=null) {
            // INVISIBLE hides the button but keeps its space in the layout.
            findViewById(R.id.close_button).setVisibility(INVISIBLE);
        }
    }
    public void setupLayout(){

        Activity a = (Activity) getContext();
        Display display = a.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if(a.getResources().getBoolean(R.bool.stringTitle)) {
            setLayoutParams(new ViewGroup.LayoutParams((int) (size.x * 0.3f), ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Inflated without a parent and then added as this panel's only child, so the findViewById
        // calls below search inside it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.tools_panel, null);
        setBackgroundColor(0xFFFFF9C4);
        addView(root);
        list = (RecyclerView) findViewById(R.id.tools_list);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ToolListAdapter();
        list.setAdapter(adapter);
        ((TextView)findViewById(R.id.title_text)).setText(Html.fromHtml(getResources().getString(R.string.tools_panel_title)),
                TextView.BufferType.SPANNABLE);
        TextView count = (TextView) findViewById(R.id.fields_count);
        // At this point loadTools has not run yet, so filledCount is still 0; the refresh call in
        // initViews writes the real count.
        if (filledCount <= 10) {
            count.setText(Html.fromHtml(String.format(getResources().getString(R.string.fields_count_format), filledCount)));}
        else {
            count.setText(R.string.fields_count_many);
        }
    }
    public void setListener(ToolPanelListener listener) {
        this.listener = listener;
    }

}
