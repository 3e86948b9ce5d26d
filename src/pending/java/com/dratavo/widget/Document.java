/*
 * Holds a document's pages and the tools placed on them, and answers lookup, navigation and
 * fill-state questions about fillable tools. mPages keeps the construction order and is what most
 * methods walk. sortedPages is a copy ordered by page id, taken once in the constructor and used
 * only by getFirstFillableTool. Next and previous navigation orders fillable tools by local id,
 * not by page. autofillByInited writes initial values into tools and sends them all as one JSON
 * message through the given sender.
 */
package com.dratavo.widget;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.dratavo.protocol.Message;
import com.dratavo.protocol.SublayerModel;
import com.dratavo.widget.newtool.CheckmarkTool;
import com.dratavo.widget.newtool.CheckmarkToolTemplate;
import com.dratavo.widget.newtool.NewMessage;
import com.dratavo.widget.newtool.Operation;
import com.dratavo.widget.newtool.TextTool;
import com.dratavo.widget.newtool.Tool;
import com.dratavo.widget.sublayer.Sublayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class Document {

    public static final String TAG = Document.class.getSimpleName();
    /**
     * Kept in construction order; getFirstUnfilledFillableTool and getPage use positions in this
     * list.
     */
    public ArrayList<Page> mPages;
    /**
     * Sorted once in the constructor; pages added to mPages later do not appear here.
     */
    private final ArrayList<Page> sortedPages;
    private long userId;
    private String origin;

    public Document(int pagesCount, List<Integer> viewerPageIds, long userId) {
        this.userId = userId;
        mPages = new ArrayList<>();
        sortedPages = new ArrayList<>();
        for (int i = 0; i < pagesCount; i++) {
            // A non-empty id list is read as one-based and shifted down, so [3, 5] gives page ids
            // 2 and 4. It must then hold at least pagesCount entries. A null or empty list gives
            // ids 0 to pagesCount - 1.
            int pageId = viewerPageIds != null && viewerPageIds.size() != 0 ? viewerPageIds.get(i) - 1 : i;
            mPages.add(new Page(pageId, userId));
        }

        sortedPages.addAll(mPages);
        Collections.sort(sortedPages, new PagesComparator());
    }

    /**
     * Without a page matcher, the sublayer goes onto every page. With a matcher, only type
     * "watermark" is applied, and only on matching pages; other types are then skipped.
     */
    public void applySublayer(SublayerModel sublayer) {
        for (Page p : mPages) {
            Sublayer sl = new Sublayer(sublayer, p.pageId, mPages.size());
            if (sublayer.content.pageMatcher == null) {
                p.applySublayers(sl);
                continue;
            }
            switch (sublayer.type) {
                case "watermark":
                    if (sublayer.content.pageMatcher.matches(p.pageId)) {
                        p.applySublayers(sl);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public boolean isForceAutofill() {

        return "user".equals(origin);
    }

    /**
     * Pairs each fillable checkmark in the given radio group with its page id, not its list
     * position. radiogroup must not be null, and a checkmark's template is assumed to be a
     * CheckmarkToolTemplate.
     */
    public ArrayList<Pair<Integer, Tool>> getFillableByRadioGroup(String radiogroup) {
        ArrayList<Pair<Integer, Tool>> tools = new ArrayList<>();
        for (Page page : mPages) {
            for (Tool tool : page.mTools) {
                if (tool.isFillable()) {
                    if (tool instanceof CheckmarkTool) {
                        CheckmarkTool checkmarkTool = (CheckmarkTool) tool;
                        CheckmarkToolTemplate toolTemplate = (CheckmarkToolTemplate) checkmarkTool.getProperties().getTemplate();
                        if (radiogroup.equals(toolTemplate.radioGroup)) {
                            tools.add(new Pair<>(page.pageId, tool));
                        }
                    }
                }
            }
        }
        return tools;
    }

    public ArrayList<Pair<Integer, Tool>> getFillableByName(Tool tool) {
        ArrayList<Pair<Integer, Tool>> tools = new ArrayList<>();
        for (Page page : mPages) {
            for (Tool t : page.mTools) {
                // Matches tools of the same class and name, excluding the passed tool itself by
                // equals.
                if (tool.getClass().equals(t.getClass())) {
                    if (tool.getName().equals(t.getName())) {
                        if (!t.equals(tool)) {
                            tools.add(new Pair<>(page.pageId, t));
                        }
                    }
                }
            }
        }
        return tools;
    }

    /**
     * True as soon as any checkmark in the group is filled; an unknown or empty group gives false.
     */
    public boolean isRadioGroupFilled(String radioGroup) {
        for (Pair<Integer, Tool> fTool : getFillableByRadioGroup(radioGroup)) {
            if (fTool.second == null) {
                continue;
            }
            if (fTool.second instanceof CheckmarkTool) {
                if (((CheckmarkTool) fTool.second).isFilled) {
                    return true;
                }
            }
        }
        return false;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Returns the first tool, in page order, whose localId matches and whose clientId is 1, or
     * null if none does.
     */
    public Tool getToolById(long localId) {
        Tool result = null;
        for (Page p : mPages) {
            for (Tool t1 : p.mTools) {
                if ((t1.getProperties().element.localId == localId) &&
                        (t1.getProperties().element.clientId == 1)) {
                    result = t1;
                    break;
                }
            }
            if (result != null)
                break;
        }
        return result;
    }

    /**
     * The TreeSet sorts local ids ascending and keeps one copy of each id.
     */
    private TreeSet<Long> getFillableIds() {
        TreeSet<Long> ids = new TreeSet<>();
        for (Page p : mPages) {
            for (Tool t : p.mTools) {
                if (t.isFillable()) {
                    ids.add(t.getProperties().element.localId);
                }
            }
        }

        return ids;
    }

    /**
     * Returns the list position of the page, not its page id, together with the first fillable
     * tool still to fill. A checkmark in a radio group is skipped once any member of that group is
     * filled; other tools are skipped when they have content. For example, a filled text on page 0
     * and an empty one on page 1 gives (1, tool). Returns null when nothing is left.
     */
    public Pair<Integer, Tool> getFirstUnfilledFillableTool(boolean checkRequired) {
        for (int i = 0; i < mPages.size(); i++) {
            Page p = mPages.get(i);
            for (Tool t : p.mTools) {
                if (!t.isFillable()) {
                    continue;
                }
                if (checkRequired && !t.isRequired()) {
                    continue;
                }
                if (t instanceof CheckmarkTool && !TextUtils.isEmpty(((CheckmarkTool) t).getRadiogroup())) {
                    final String radiogroup = ((CheckmarkTool) t).getRadiogroup();
                    if (isRadioGroupFilled(radiogroup)) {
                        continue;
                    }
                } else if (t.hasContent()) {
                    continue;
                }

                return new Pair<>(i, t);
            }
        }
        return null;
    }

    public void autofillByInited(Message.MessageSender sender) {
        List<Tool> appliedTools = new ArrayList<>();
        for (int i = 0; i < mPages.size(); i++) {
            Page p = mPages.get(i);

            boolean create = true;
            for (Tool t : p.mTools) {
                if (create) {
                    // Covers plain text tools: subtype empty, "none" or "number". An empty initial
                    // here applies nothing and does not fall through to the next branch.
                    if ("text".equals(t.getType()) && (TextUtils.isEmpty(t.getSubtype()) || "none".equals(t.getSubtype()) || "number".equals(t.getSubtype()))) {
                        if (!TextUtils.isEmpty(t.getInitial())) {
                            TextTool textTool = (TextTool) t;
                            OverlayLayout.createFillableOperationText(textTool, p.pageId);
                            textTool.setText(t.getInitial());
                            appliedTools.add(t);
                        }
                    } else if ("text".equals(t.getType()) && t.getSubtype().contains("current")) {
                        if (!TextUtils.isEmpty(t.getInitial()) && TextTool.isCountDigit(t.getInitial())) {
                            TextTool textTool = (TextTool) t;
                            OverlayLayout.createFillableOperationText(textTool, p.pageId);
                            textTool.setText(t.getInitial());
                            appliedTools.add(t);
                        }
                    } else if ("checkmark".equals(t.getType()) && !TextUtils.isEmpty(t.getInitial())) {
                        // "2" checks the box; "0" does not, and "-1" fails the digits test.
                        if (TextUtils.isDigitsOnly(t.getInitial()) && Integer.parseInt(t.getInitial()) > 0) {
                            CheckmarkTool check = (CheckmarkTool) t;
                            OverlayLayout.createFillableOperationCheckmark(check, p.pageId);
                            check.setChecked(true);
                            appliedTools.add(t);
                        }
                    }
                }
            }

        }

        // Nothing is sent when no tool got an initial value; otherwise all operations go out in
        // one message, in page and tool order.
        if (!appliedTools.isEmpty()) {
            Operation[] operations = new Operation[appliedTools.size()];
            for (int i = 0; i < appliedTools.size(); i++) {
                Tool tool = appliedTools.get(i);
                // Each tool with a template is linked to that template's id before it is turned
                // into an operation.
                if (tool.getProperties().getTemplate() != null) {
                    tool.getProperties().getContent().linkId = tool.getProperties().getTemplate().id;
                }
                operations[i] = OverlayLayout.convertToolToOperation(tool);
            }
            final NewMessage applyMessage = new NewMessage(operations);
            sender.sendMessage(new Gson().toJson(applyMessage, NewMessage.class));
        }
    }

    /**
     * Tools without an id, and tools whose page id matches no page, are ignored.
     */
    public void apply(Tool tool) {
        if (tool.id == null) {
            return;
        }
        Page p = getPageById(tool.getProperties().pageId);
        if (p != null) {
            p.addTool(tool);
        }
    }

    /**
     * No id check here, and the page must exist, or addTool is called on null.
     */
    public void forceApply(Tool tool) {
        Page p = getPageById(tool.getProperties().pageId);
        p.addTool(tool);
    }

    /**
     * Returns the page id, which equals the page's list position only when the constructor got no
     * viewer page ids.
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
     * Walks pages by ascending id and returns the first fillable tool not locked for editorId, or
     * null.
     */
    public Tool getFirstFillableTool(long editorId) {
        Tool result = null;
        for (Page page : sortedPages) {
            for (Tool tool : page.mTools) {
                if (!tool.isLocked(editorId) && tool.isFillable()) {
                    result = tool;
                    break;
                }
            }
            if (result != null)
                break;
        }
        return result;
    }

    /**
     * Orders fillable tools by local id. With ids {4, 7, 9}, tool 7 gives tool 9, while tool 9 or
     * a non-fillable tool gives null. Because getToolById only matches clientId 1, the result can
     * also be null when a next id exists.
     */
    public Tool getNextFillableTool(Tool tool) {
        TreeSet<Long> sorted = getFillableIds();
        Iterator it = sorted.iterator();
        Tool result = null;
        while (it.hasNext()) {
            Long id = (Long) it.next();
            if (id == tool.getProperties().element.localId) {
                if (it.hasNext()) {
                    Long nextId = (Long) it.next();
                    result = getToolById(nextId);
                }
                break;
            }
        }

        return result;
    }

    /**
     * Mirror of getNextFillableTool using a descending walk: with ids {4, 7, 9}, tool 7 gives tool
     * 4.
     */
    public Tool getPreviousFillableTool(Tool tool) {
        TreeSet<Long> sorted = getFillableIds();
        Iterator it = sorted.descendingIterator();
        Tool result = null;
        while (it.hasNext()) {
            Long id = (Long) it.next();
            if (id == tool.getProperties().element.localId) {
                if (it.hasNext()) {
                    Long nextId = (Long) it.next();
                    result = getToolById(nextId);
                }
                break;
            }

        }
        return result;
    }

    /**
     * Removes every non-fillable tool on every page; fillable ones are kept.
     */
    public void deleteNonFillableTools() {
        for (Page page : mPages) {
            for (Tool tool : page.mTools) {
                if (!tool.isFillable()) {
                    page.mTools.remove(tool);
                }
            }
        }
    }

    /**
     * Orders pages by ascending page id, like Integer.compare.
     */
    private class PagesComparator implements Comparator<Page> {
        public int compare(Page p1, Page p2) {
            return p1.pageId < p2.pageId ? -1 : p1.pageId > p2.pageId ? 1 : 0;
        }
    }

}
