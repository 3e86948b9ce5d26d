/*
 * Holds a document's pages and answers queries across the tools on all of them: lookup by page,
 * id, name or radio group, stepping to the next or previous fillable tool, finding the first
 * unfilled field and counting the unfilled ones. Pages are created once in the constructor; tools
 * enter them through apply or forceApply, and sublayers through applySublayer. autofillByInited
 * writes initial values into matching text and checkmark tools and sends every change in one JSON
 * message. The pairs these methods return carry a 0-based pageId, except
 * getFirstUnfilledFillableTool, which returns a position in mPages.
 */
package com.dratavo.widget;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.dratavo.protocol.Message;
import com.dratavo.protocol.SublayerModel;
import com.dratavo.widget.containers.FillableToolsContainer;
import com.dratavo.widget.newtool.CheckmarkTool;
import com.dratavo.widget.newtool.CheckmarkToolTemplate;
import com.dratavo.widget.newtool.NewMessage;
import com.dratavo.widget.newtool.Operation;
import com.dratavo.widget.newtool.TextTool;
import com.dratavo.widget.newtool.Tool;
import com.dratavo.widget.sublayer.Sublayer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class DrataVoDocument {

    public static final String TAG = "DrataVoDocument";

    /**
     * Pages in construction order; getPage indexes it by position while getPageById searches it by
     * pageId.
     */
    public ArrayList<Page> mPages;
    /**
     * Holds the pages the constructor built, in that order; only getFirstFillableTool walks it.
     */
    private final ArrayList<Page> sortedPages;
    /**
     * Compared with "user" by isForceAutofill; while it is null that method returns false.
     */
    private String origin;
    private String userId;

    /**
     * Orders pages by ascending pageId.
     */
    private class PagesComparator implements Comparator<Page> {
        @Override
        public int compare(Page page0, Page page1) {
            return Integer.compare(page0.pageId, page1.pageId);
        }
    }

    /**
     * pageNumbers, when given, are 1-based and must have at least totalPageCount entries; each
     * becomes pageId = number - 1, e.g. [2, 5] gives pages 1 and 4. With null or empty pageNumbers
     * the ids are 0 to totalPageCount - 1.
     */
    public DrataVoDocument(int totalPageCount, List<Integer> pageNumbers, String userId) {
        this.userId = userId;
        mPages = new ArrayList<>();
        sortedPages = new ArrayList<>();
        for (int i = 0; i < totalPageCount; i++) {
            int pageNumber;
            if (pageNumbers == null || pageNumbers.size() == 0) {
                pageNumber = i;
            } else {
                pageNumber = pageNumbers.get(i) - 1;
            }
            mPages.add(new Page(pageNumber, userId));
        }
        sortedPages.addAll(mPages);
    }

    /**
     * Builds one Sublayer per page. Without a pageMatcher it goes on every page; with one, it goes
     * only on pages the matcher accepts and only for type "watermark", so other types that carry a
     * matcher are applied nowhere.
     */
    public void applySublayer(SublayerModel model) {
        for (Page page : mPages) {
            Sublayer sublayer = new Sublayer(model, page.pageId, mPages.size());
            if (model.content.pageMatcher == null) {
                page.applySublayers(sublayer);
            } else if (model.type.equals("watermark") && model.content.pageMatcher.matches(page.pageId)) {
                page.applySublayers(sublayer);
            }
        }
    }

    public boolean isForceAutofill() {
        return "user".equals(origin);
    }

    /**
     * Collects every fillable CheckmarkTool whose template radioGroup equals id, paired with its
     * pageId; id must not be null, and each such tool's template is cast to CheckmarkToolTemplate.
     */
    public ArrayList<Pair<Integer, Tool>> getFillableByRadioGroup(String id) {
        ArrayList<Pair<Integer, Tool>> toBeChanged = new ArrayList<>();
        for (Page page : mPages) {
            for (Tool tool : page.mTools) {
                if (tool.isFillable() &&
                        tool instanceof CheckmarkTool &&
                        id.equals(((CheckmarkToolTemplate) (((CheckmarkTool) tool).getProperties().getTemplate())).radioGroup)) {
                    toBeChanged.add(new Pair<Integer, Tool>(page.pageId, tool));
                }
            }
        }
        return toBeChanged;
    }

    /**
     * Finds the other tools on all pages with the same class and name as changed, paired with
     * their pageId; changed itself is excluded by equals, and its name must not be null.
     */
    public ArrayList<Pair<Integer, Tool>> getFillableByName(Tool changed) {
        ArrayList<Pair<Integer, Tool>> toBeChanged = new ArrayList<>();
        for (Page page : mPages) {
            for (Tool tool : page.mTools) {
                if (changed.getClass().equals(tool.getClass()) && changed.getName().equals(tool.getName()) && !tool.equals(changed)) {
                    toBeChanged.add(new Pair<>(page.pageId, tool));
                }
            }
        }
        return toBeChanged;
    }


    /**
     * Checks do the {@link CheckmarkTool} that has radioGroup id = radioGroup has any {@link CheckmarkTool} that
     * is checked.
     *
     * @param radioGroup id for compare with {@link CheckmarkTool}
     * @return true if one of neighbor {@link CheckmarkTool} with this radioGroup is checked
     */
    public boolean isRadioGroupFilled(String radioGroup) {
        ArrayList<Pair<Integer, Tool>> fillable = getFillableByRadioGroup(radioGroup);
        for (Pair<Integer, Tool> pair : fillable) {
            Tool tool = pair.second;
            if (tool != null && tool instanceof CheckmarkTool && ((CheckmarkTool) tool).isFilled) {
                return true;
            }
        }
        return false;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Returns the first tool, in page order, whose element has this localId and a clientId of 1;
     * returns null if none matches.
     */
    public Tool getToolById(long session_id) {
        for (Page page : mPages) {
            for (Tool tool : page.mTools) {
                if (tool.getProperties().element.localId == session_id && tool.getProperties().element.clientId == 1) {
                    return tool;
                }
            }
        }
        return null;
    }

    /**
     * Sorted, duplicate-free localIds of all fillable tools; this order drives next and previous
     * navigation.
     */
    private TreeSet<Long> getFillableIds() {
        TreeSet<Long> res = new TreeSet<>();
        for (Page page : mPages) {
            for (Tool tool : page.mTools) {
                if (tool.isFillable()) {
                    res.add(tool.getProperties().element.localId);
                }
            }
        }
        return res;
    }

    /**
     * Scans pages in order and returns the first fillable tool left empty, paired with its
     * position in mPages rather than its pageId; returns null when every tool considered is
     * filled.
     */
    public Pair<Integer, Tool> getFirstUnfilledFillableTool(boolean checkOnlyRequired) {
        for (int index = 0; index < this.mPages.size(); ++index) {
            for (Tool tool : this.mPages.get(index).mTools) {
                if (!tool.isFillable()) {
                    continue;
                }
                // Skips optional tools when only required ones are checked.
                if (!((checkOnlyRequired && tool.isRequired()) || !checkOnlyRequired)) {
                    continue;
                }
                // A radio-grouped checkmark counts as empty only while no member of its group is
                // checked, so for an unchecked group the first member met is returned.
                if (tool instanceof CheckmarkTool && !TextUtils.isEmpty(((CheckmarkTool) tool).getRadiogroup())) {
                    if (!isRadioGroupFilled(((CheckmarkTool) tool).getRadiogroup())) {// check if we already have checked checkbox in this radiogroup
                        return new Pair<>(index, tool);
                    }
                } else if (!tool.hasContent()) {
                    return new Pair<>(index, tool);
                }
            }
        }
        return null;
    }

    /**
     * Fills tools from their initial values and sends one message covering all of them; nothing is
     * sent when no tool qualifies.
     */
    public void autofillByInited(Message.MessageSender messageTransport) {
        List<Tool> applied = new ArrayList<>();
        int i = 0;
        Page page;
        for (i = 0; i < mPages.size(); ++i) {
            page = mPages.get(i);
            for (Tool tool : page.mTools) {
                // Plain text tools (subtype null, empty, "none" or "number") take any non-empty
                // initial value.
                if ("text".equals(tool.getType())
                        && (TextUtils.isEmpty(tool.getSubtype()) || "none".equals(tool.getSubtype()) || "number".equals(tool.getSubtype()))) {
                    if (!TextUtils.isEmpty(tool.getInitial())) {
                        OverlayLayout.createFillableOperationText((TextTool) tool, page.pageId);
                        ((TextTool) tool).setText(tool.getInitial());
                        applied.add(tool);
                    }
                } else if ("text".equals(tool.getType()) && tool.getSubtype().contains("current")) {
                    if (!TextUtils.isEmpty(tool.getInitial()) && TextTool.isCountDigit(tool.getInitial())) {
                        OverlayLayout.createFillableOperationText((TextTool) tool, page.pageId);
                        ((TextTool) tool).setText(tool.getInitial());
                        applied.add(tool);
                    }
                } else if ("checkmark".equals(tool.getType()) && !TextUtils.isEmpty(tool.getInitial()) && TextUtils.isDigitsOnly(tool.getInitial())) {
                    if (Integer.parseInt(tool.getInitial()) > 0) {
                        OverlayLayout.createFillableOperationCheckmark((CheckmarkTool) tool, page.pageId);
                        ((CheckmarkTool) tool).setChecked(true);
                        applied.add(tool);
                    }
                }
            }
        }
        if (!applied.isEmpty()) {
            Operation[] newToolList = new Operation[applied.size()];
            for (i = 0; i < applied.size(); ++i) {
                Tool tool = applied.get(i);
                // Copies the template id into the content's linkId before conversion, so the
                // operation carries it.
                if (tool.getProperties().getTemplate() != null) {
                    tool.getProperties().getContent().linkId = tool.getProperties().getTemplate().id;
                }
                newToolList[i] = OverlayLayout.convertToolToOperation(tool);
            }
            NewMessage m = new NewMessage(newToolList);
            Gson g = new Gson();
            // All applied tools travel as a single NewMessage serialized with Gson.
            messageTransport.sendMessage(g.toJson(m, NewMessage.class));
        }
    }

    /**
     * Adds the tool to the page named by its pageId; a tool without an id, or one whose page is
     * not in the document, is dropped.
     */
    public void apply(Tool tool) {
        if (tool.id != null) {
            Page page = getPageById(tool.getProperties().pageId);
            if (page != null) {
                page.addTool(tool);
            }
        }
    }

    /**
     * Like apply but without the id check; the page must exist, otherwise getPageById returns null
     * and addTool throws.
     */
    public void forceApply(Tool tool) {
        Page page = getPageById(tool.getProperties().pageId);
        page.addTool(tool);
    }

    /**
     * Returns the page's pageId, not its position in mPages.
     */
    public int getPageIndex(Page page) {
        return page.pageId;
    }

    public Page getPage(int index) {
        return mPages.get(index);
    }

    public Page getPageById(int id) {
        for (Page page : mPages) {
            if (page.pageId == id) {
                return page;
            }
        }
        return null;
    }

    /**
     * Returns the first tool across the constructor's pages that is fillable and not locked for
     * userId; returns null if there is none.
     */
    public Tool getFirstFillableTool(String userId) {
        for (Page page : sortedPages) {
            for (Tool tool : page.mTools) {
                if (!tool.isLocked(userId) && tool.isFillable()) {
                    return tool;
                }
            }
        }
        return null;
    }

    /**
     * Walks the sorted fillable ids and returns the tool whose id follows this tool's, e.g. ids
     * {3, 5, 9} and tool 5 give 9; returns null when the tool is last or not among the ids, and
     * getToolById can also yield null.
     */
    public Tool getNextFillableTool(Tool tool) {
        Iterator<Long> iterator = getFillableIds().iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == tool.getProperties().element.localId && iterator.hasNext()) {
                return getToolById(iterator.next());
            }
        }
        return null;
    }

    /**
     * Mirror of getNextFillableTool over descending ids: with {3, 5, 9}, tool 5 gives 3.
     */
    public Tool getPreviousFillableTool(Tool tool) {
        Iterator<Long> iterator = getFillableIds().descendingIterator();
        while (iterator.hasNext()) {
            if (iterator.next() == tool.getProperties().element.localId && iterator.hasNext()) {
                return getToolById(iterator.next());
            }
        }
        return null;
    }

    /**
     * Removes every non-fillable tool on each page; fillable ones are kept.
     */
    public void deleteNonFillableTools() {
        for (Page page : mPages) {
            // mTools is a CopyOnWriteArrayList, so this loop walks a snapshot and removing tools
            // inside it does not change which tools are visited.
            for (Tool tool : page.mTools) {
                if (!tool.isFillable()) {
                    page.mTools.remove(tool);
                }
            }
        }
    }

    /**
     * Gathers fillable tools (only required ones when checkOnlyRequired) and counts how many are
     * unfilled; the container receives the tools, that count and each radio group's filled state.
     */
    public FillableToolsContainer checkFieldsForContent(boolean checkOnlyRequired) {
        Map<String, Boolean> radioGroups = new HashMap<>();
        int returnValue = 0;
        List<Tool> fillableTools = new ArrayList<>();
        for (Page page : mPages) {
            for (Tool tool : page.mTools) {
                if (tool.isFillable()) {
                    if (!checkOnlyRequired || tool.isRequired()) {
                        fillableTools.add(tool);
                    }
                }
            }
        }
        for (Tool tool : fillableTools) {
            if (tool.getType().equals("checkmark")) {
                CheckmarkTool item = (CheckmarkTool) tool;
                // A radio group counts as filled when any member has content and is checked; the
                // states are OR-ed, so member order does not matter.
                if (!TextUtils.isEmpty(item.getRadiogroup())) {
                    boolean checked = false;
                    if (tool.hasContent()) {
                        checked = item.isChecked();
                    }
                    if (radioGroups.containsKey(item.getRadiogroup())) {
                        radioGroups.put(item.getRadiogroup(), radioGroups.get(item.getRadiogroup()) | checked);
                    } else {
                        radioGroups.put(item.getRadiogroup(), checked);
                    }
                } else if (!tool.hasContent()) {
                    returnValue++;
                }
            } else if (tool.getType().equals("text")) {
                // A text tool counts as unfilled when it has no content or its text is empty.
                if (!tool.hasContent() || TextUtils.isEmpty(((TextTool) tool).getText())) {
                    returnValue++;
                }

            } else {
                // Any other type counts as unfilled unless it has content and is visible.
                if (!(tool.hasContent() && tool.isVisible())) {
                    returnValue++;
                }
            }
        }
        // Each unfilled radio group adds one, however many members it has; e.g. group g with one
        // of two members checked, plus one empty text field, gives a count of 1.
        for (Boolean val : radioGroups.values()) {
            if (!val) {
                returnValue++;
            }
        }
        FillableToolsContainer container = new FillableToolsContainer(fillableTools, returnValue, radioGroups);
        return container;
    }


    /**
     * Returns TRUE if there are no empty required fields
     */
    public boolean areRequiredFieldsFilled() {
        return checkFieldsForContent(true).getNotFilledCounter() == 0;
    }
}
