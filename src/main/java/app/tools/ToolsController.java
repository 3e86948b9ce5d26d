/*
 * Turns protocol operations into editor tools and page overlays, and holds the resulting editor
 * state. createTool dispatches on the operation's properties type. Tool types become BaseTool
 * subclasses that go through addTool into toolsByPage by way of a PageMapToolAdder. A "pages"
 * operation stores the page array, and "attributes" operations park a SublayerModel that
 * assignSublayers expands into per-page SubLayer entries. linkTools works on the tools already
 * stored, so it belongs after loading. The map getters hand out the live maps.
 */
package app.tools;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dratavo.editor.widget.widget.newtool.ArrowTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckboxProperties;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.DateStampProperties;
import com.dratavo.editor.widget.widget.newtool.DatedImageItem;
import com.dratavo.editor.widget.widget.newtool.DrawingToolProperties;
import com.dratavo.editor.widget.widget.newtool.HighlightTool;
import com.dratavo.editor.widget.widget.newtool.ImageItem;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.InitialsTool;
import com.dratavo.editor.widget.widget.newtool.LineProperties;
import com.dratavo.editor.widget.widget.newtool.LineTool;
import com.dratavo.editor.widget.widget.newtool.PenTool;
import com.dratavo.editor.widget.widget.newtool.RadioContent;
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureItem;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.editor.widget.widget.newtool.StickyTool;
import com.dratavo.editor.widget.widget.newtool.TextDateTool;
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.TextboxProperties;
import com.dratavo.editor.widget.widget.newtool.TextboxTool;
import com.dratavo.protocol.NumberExpression;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties.Page;
import com.dratavo.protocol.SublayerModel;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import editor.overlay.SubLayer;

public class ToolsController implements EditorState {

    /* ===================== members ===================== */

    // parses tool properties
    private Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    // plain Gson that converts operation properties before they are parsed
    public Gson plainGson = new Gson();

    /**
     * SubLayer lists are keyed by a page's source value, not its position, so pages sharing a
     * source share one list. Nothing here clears this map, so each expansion appends to it.
     */
    private Map<Integer, List<SubLayer>> pageEntries = new HashMap<>();


    /**
     * This stays null until a "pages" operation or clearPages sets it. assignSublayers walks it,
     * so the page array has to be set before any attributes operation.
     */
    private Page[] pages;

    // tools grouped by page id
    public Map<Integer, List<BaseTool>> toolsByPage = new ConcurrentHashMap<>();
    /**
     * Formula tools are keyed by name, and a later formula tool with the same name replaces the
     * earlier entry.
     */
    public Map<String, BaseTool> formulaTools = new ConcurrentHashMap<>();

    /**
     * This is a raw type, and the only call passes toolsByPage.
     */
    private ToolAdder toolAdder = new ToolAdder.PageMapToolAdder();

    /**
     * Queues each pending model that has content, stamps its type string and nulls its field, so a
     * queued model is expanded once. A model without content stays pending for the next call. Each
     * queued model then gets one SubLayer per matching page.
     */
    private void assignSublayers() {
        List<SublayerModel> sublayerModels = new ArrayList<>();
        SublayerModel model;
        if (watermarkModel != null && watermarkModel.content != null) {
            model = watermarkModel;
            model.type = "watermark";
            // An empty range or "-1" leaves pageMatcher unset, which the loop below treats as
            // matching every page.
            if (!TextUtils.isEmpty(model.content.pagesRange) && !"-1".equals(model.content.pagesRange)) {
                model.content.pageMatcher = new NumberExpression(model.content.pagesRange);
            }
            sublayerModels.add(watermarkModel);
            watermarkModel = null;
        }

        if (this.dateModel != null && this.dateModel.content != null) {
            this.dateModel.type = "date";
            sublayerModels.add(this.dateModel);
            this.dateModel = null;
        }

        // A numbering model whose content is not visible is neither queued nor cleared.
        if (this.numberingModel != null && this.numberingModel.content != null && this.numberingModel.content.visible) {
            this.numberingModel.type = "numbering";
            sublayerModels.add(this.numberingModel);
            this.numberingModel = null;
        }

        // Like the other three, the bates model is only queued when it has content, since the
        // loop below reads its pageMatcher.
        if (this.batesModel != null && this.batesModel.content != null) {
            batesModel.type = "bates";
            sublayerModels.add(this.batesModel);
            this.batesModel = null;
        }

        for (SublayerModel sublayerModel : sublayerModels) {
            for (int index = 0; index < pages.length; index++) {
                // The matcher receives the zero-based position in pages, while the SubLayer is
                // stored under that page's source and also gets the total page count.
                if (sublayerModel.content.pageMatcher == null || sublayerModel.content.pageMatcher.matches(index)) {
                    int source = pages[index].source;
                    List<SubLayer> entries = pageEntries.get(source);
                    if (entries == null) {
                        entries = new ArrayList<>();
                        pageEntries.put(source, entries);
                    }
                    entries.add(new SubLayer(sublayerModel, source, pages.length));
                }
            }
        }

    }
    /**
     * Gives every fillable radio button the other buttons of its group, and every fillable tool
     * the other fillable tools with the same name. Tools that are not fillable are skipped and
     * keep whatever links they had.
     */
    private void linkToolGroups() {
        Map<String, HashMap<String, BaseTool>> radioGroupMap = new HashMap<>();
        // array of radio tools. They have group names in contents and should be linked with certain other tools in map
        List<BaseTool> radioTools = new ArrayList<>();
        // map of lists of tools to link
        Map<String, List<BaseTool>> companions = new HashMap<>();
        // names that occur on more than one tool
        Map<String, List<BaseTool>> multipleTools = new HashMap<>();
        List<BaseTool> tools = getTools();


        // first pass on all tools to find radiogroups
        for (BaseTool tool : tools) {
            if (!tool.isFillable()) {
                continue;
            }

            // Only radio tools with content join a group, and the group name and radio value come
            // from the template.
            if (tool instanceof RadiogroupTool && tool.getProperties().getContent() != null) {
                // radio buttons are collected by group name, keyed by their radio value
                String groupName = ((RadioContent) tool.getProperties().getTemplate()).getRadioGroupName();
                HashMap<String, BaseTool> groupMap = radioGroupMap.get(groupName);
                if (groupMap == null) {
                    groupMap = new HashMap<>();
                    radioGroupMap.put(groupName, groupMap);
                }
                // A second button with the same value in one group overwrites the first.
                groupMap.put(((RadioContent) tool.getProperties().getTemplate()).radioValue, tool);
                radioTools.add(tool);
            }

            // Every fillable tool, radio or not, is also grouped by name here.
            List<BaseTool> linkedTools = companions.get(tool.getName());
            if (linkedTools == null) {
                linkedTools = new ArrayList<>();
                companions.put(tool.getName(), linkedTools);
            }

            linkedTools.add(tool);

            if (linkedTools.size() > 1) {
                multipleTools.put(tool.getName(), linkedTools);
            }
        }

        // second pass for radio groups
        if (!radioTools.isEmpty()) {

            for (BaseTool toolToLink : radioTools) {
                // radio-grouping
                HashMap<String, BaseTool> groupMap = radioGroupMap.get(((RadioContent) toolToLink.getProperties().getTemplate()).getRadioGroupName());
                // Each tool gets its own copy, so removing its value leaves the shared group map
                // intact. For example, a group with values a, b and c gives button b the map {a,
                // c}.
                Map<String, BaseTool> otherItemsFromGroup = new HashMap<>(groupMap);
                otherItemsFromGroup.remove(((RadioContent) toolToLink.getProperties().getTemplate()).radioValue);
                ((RadiogroupTool) toolToLink).setRadioGroupItems(otherItemsFromGroup);
            }

        }

        if (!companions.isEmpty()) {
            for (Entry<String, List<BaseTool>> entry : companions.entrySet()) {
                List<BaseTool> toolList = entry.getValue();

                for (BaseTool tool : toolList) {
                    // For example, three tools named X each receive the other two, and a tool with
                    // a unique name receives an empty list. indexOf relies on equals to find the
                    // entry to drop.
                    List<BaseTool> sameNameTools = new ArrayList<>(toolList);
                    sameNameTools.remove(toolList.indexOf(tool));
                    tool.setCompanions(sameNameTools);
                }
            }
        }
    }

    @Override
    public Page[] getPages() {
        return pages;
    }

    @Override
    public Map<Integer, List<BaseTool>> getToolsMap() {
        return toolsByPage;
    }

    @Override
    public Map<String, BaseTool> getToolsByName() {
        return formulaTools;
    }

    @Override
    public Map<Integer, List<SubLayer>> getSubLayersMap() {
        return pageEntries;
    }

    /* ===================== interface ===================== */

    public void addTool(BaseTool tool) {
        // Invisible tools are dropped before merging, so they never reach toolsByPage or
        // formulaTools.
        if (!tool.isVisible()) {
            return;
        }

        toolAdder.addOrMerge(tool, toolsByPage);

        if (tool.isFormula()) {
            formulaTools.put(tool.getName(), tool);
        }
    }

    /**
     * Links are computed from the tools present at the moment of the call.
     */
    public void linkTools() {
        linkToolGroups();
    }

    @Override
    public List<BaseTool> getTools() {
        // Builds a fresh flat list on each call, in the map's iteration order, which is not
        // guaranteed to be page order.
        List<BaseTool> map = new ArrayList<>();
        for (Entry<Integer, List<BaseTool>> entry : toolsByPage.entrySet()) {
            List<BaseTool> list = entry.getValue();
            map.addAll(list);
        }
        return map;
    }

    public void clearTools() {
        // Only the tool map is emptied; formulaTools, pages and sublayers are left as they are.
        if (toolsByPage != null) {
            toolsByPage.clear();
        }
    }

    public void clearPages() {
        // An empty array rather than null, so a later assignSublayers loops zero times.
        pages = new Page[]{};
    }

    /**
     * Returns the created tool, or null when the operation yields no tool. That happens with
     * missing properties or type, "pages", "attributes", an unknown type, or a signature subtype
     * that matches nothing. A returned tool has already passed through addTool, even if it was
     * invisible and so not stored.
     */
    public BaseTool createTool(Operation operation) throws Exception {
        BaseTool tool;
        try {
            if (operation.properties == null || operation.properties.type == null) {
                return null;
            }

            switch (operation.properties.type) {
                case "textbox":
                    tool = new TextboxTool(gson.fromJson(plainGson.toJson(operation.properties), TextboxProperties.class));
                    tool.id = operation.id;
                    break;
                case "text":

                    // subType is read directly, so a text operation needs a subType.
                    if (operation.properties.subType.equals("date")) {
                        tool = new TextDateTool(gson.fromJson(plainGson.toJson(operation.properties), TextboxProperties.class));
                    } else if (operation.properties.subType.equals("dropdown")) {
                        tool = new TextDropdownTool(gson.fromJson(plainGson.toJson(operation.properties), TextboxProperties.class));
                    } else {
                        tool = new TextTool(gson.fromJson(plainGson.toJson(operation.properties), TextboxProperties.class));
                    }
                    tool.id = operation.id;
                    break;
                case "checkmark":
                    tool = new CheckmarkTool(gson.fromJson(plainGson.toJson(operation.properties), CheckboxProperties.class));
                    tool.id = operation.id;
                    break;
                case "radio":
                    tool = new RadiogroupTool(gson.fromJson(plainGson.toJson(operation.properties), CheckboxProperties.class));
                    tool.id = operation.id;
                    break;
                case "highlight":
                case "blackout":
                case "erase":
                    tool = new HighlightTool(gson.fromJson(plainGson.toJson(operation.properties), DrawingToolProperties.class));
                    tool.id = operation.id;
                    break;
                case "pen":
                    tool = new PenTool(gson.fromJson(plainGson.toJson(operation.properties), DrawingToolProperties.class));
                    tool.id = operation.id;
                    break;
                case "line":
                    tool = new LineTool(gson.fromJson(plainGson.toJson(operation.properties), DrawingToolProperties.class));
                    tool.id = operation.id;
                    break;
                case "sticky":
                    tool = new StickyTool(gson.fromJson(plainGson.toJson(operation.properties), TextboxProperties.class));
                    tool.id = operation.id;
                    break;
                case "image":
                    tool = new ImageTool(gson.fromJson(plainGson.toJson(operation.properties), ImageItem.class));
                    tool.id = operation.id;
                    break;
                case "pages":
                    // Stores the array as given, and no tool is created.
                    pages = operation.properties.pages;
                    return null;
                case "attributes":
                    switch (operation.properties.subType) {
                        case "watermark":
                            // Attribute models are parsed with a default Gson, so all their fields
                            // are read, not only @Expose ones. An unknown subType parses nothing
                            // but still triggers assignSublayers, which picks up only the models
                            // still pending.
                            watermarkModel = new Gson().fromJson(plainGson.toJson(operation.properties), SublayerModel.class);
                            break;
                        case "bates":
                            batesModel = new Gson().fromJson(plainGson.toJson(operation.properties), SublayerModel.class);
                            break;
                        case "date":
                            dateModel = new Gson().fromJson(plainGson.toJson(operation.properties), SublayerModel.class);
                            break;
                        case "numbering":
                            numberingModel = new Gson().fromJson(plainGson.toJson(operation.properties), SublayerModel.class);
                            break;
                    }
                    assignSublayers();
                    return null;
                case "arrow":
                    tool = new ArrowTool(gson.fromJson(plainGson.toJson(operation.properties), LineProperties.class));
                    tool.id = operation.id;
                    break;
                case "initials":
                    tool = new InitialsTool(gson.fromJson(plainGson.toJson(operation.properties), DateStampProperties.class));
                    // Overwrites the parsed type and subType so the tool is stored as an initials
                    // text item.
                    tool.getProperties().type = "initials";
                    tool.getProperties().subType = "text";
                    break;
                case "signature":
                    tool = null;
                    if (operation.properties.subType.equals("none") || operation.properties.subType.equals("initials")) {
                        if (operation.properties.content == null) { // no content: initials become a text tool, anything else a curve tool
                            if (operation.properties.subType.equals("initials")) {
                                tool = new SignatureTextTool(gson.fromJson(plainGson.toJson(operation.properties), DateStampProperties.class));
                                tool.setTemplatePropertiesSubType("initials");
                            } else {
                                tool = new SignatureCurveTool(gson.fromJson(plainGson.toJson(operation.properties), SignatureItem.class));
                                tool.setTemplatePropertiesSubType("none");
                            }
                        } else { // properties.content not null, its sub type picks the tool
                            // Gson turns untyped content into its LinkedTreeMap, so the nested
                            // subType is read as a map entry. For example, outer subType
                            // "initials" with content subType "image" yields a SignatureImageTool
                            // whose template subtype is then set to "initials".
                            String subType = (String) (((com.google.gson.internal.LinkedTreeMap) operation.properties.content).get("subType"));
                            if (subType.equals("text")) {
                                tool = new SignatureTextTool(gson.fromJson(plainGson.toJson(operation.properties), DateStampProperties.class));
                            } else if (subType.equals("image")) {
                                tool = new SignatureImageTool(gson.fromJson(plainGson.toJson(operation.properties), DatedImageItem.class));
                            } else if (subType.equals("curve")) {
                                tool = new SignatureCurveTool(gson.fromJson(plainGson.toJson(operation.properties), SignatureItem.class));
                            }

                            if (operation.properties.subType.equals("initials")) {
                                tool.setTemplatePropertiesSubType("initials");
                            }
                        }
                    } else if (operation.properties.subType.equals("text")) {
                        tool = new SignatureTextTool(gson.fromJson(plainGson.toJson(operation.properties), DateStampProperties.class));
                    } else if (operation.properties.subType.equals("image")) {
                        tool = new SignatureImageTool(gson.fromJson(plainGson.toJson(operation.properties), DatedImageItem.class));
                    } else if (operation.properties.subType.equals("curve")) {
                        tool = new SignatureCurveTool(gson.fromJson(plainGson.toJson(operation.properties), SignatureItem.class));
                    }

                    // An unmatched subtype leaves tool null, and the method returns null without
                    // calling addTool.
                    if (tool != null) {
                        tool.id = operation.id;
                    } else {
                        return null;
                    }

                    break;
                default:
                    return null;
            }

            addTool(tool);

            return tool;
        } catch (Exception e) {
            Log.e("TOOLS CONTROLLER", ": ", e);
            // The rethrown exception carries the caught exception's cause, not the caught
            // exception itself, so the full error appears only in the log.
            throw new Exception("Tools constroller", e.getCause());
        }
    }

    /**
     * Pending attribute models: createTool sets them for attributes operations, and
     * assignSublayers consumes and nulls them.
     */
    private SublayerModel watermarkModel;
    private SublayerModel dateModel;
    private SublayerModel numberingModel;
    private SublayerModel batesModel;
}
