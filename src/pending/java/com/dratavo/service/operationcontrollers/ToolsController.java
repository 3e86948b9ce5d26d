/*
 * Turns incoming protocol operations into editor state. onOperation switches on each operation's
 * properties.type: it stores the page list or a page-decoration setting, or it builds a concrete
 * Tool from the properties, round-tripped through JSON, and passes it to addTool. addTool hands
 * the tool to the DefaultMerger, which either updates a stored tool for the same element or files
 * the new one under its pageId, and it also records formula tools by name. applySublayer expands
 * decoration settings into per-page Sublayer entries, so pages must be set by a "pages" operation
 * or initPages before any "attributes" operation. Once loading is done, concatGroupTools links
 * radio buttons of one group and tools that share a name.
 */
package com.dratavo.service.operationcontrollers;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.dratavo.editor.widget.widget.newtool.ArrowTool;
import com.dratavo.editor.widget.widget.newtool.ArrowToolProperties;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkToolProperties;
import com.dratavo.editor.widget.widget.newtool.CheckmarkToolTemplate;
import com.dratavo.editor.widget.widget.newtool.DrawingToolProperties;
import com.dratavo.editor.widget.widget.newtool.HighlightTool;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.ImageToolProperties;
import com.dratavo.editor.widget.widget.newtool.LineTool;
import com.dratavo.editor.widget.widget.newtool.PenTool;
import com.dratavo.editor.widget.widget.newtool.RadiogroupTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveToolProperties;
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureImageToolProperties;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextToolProperties;
import com.dratavo.editor.widget.widget.newtool.StickyTool;
import com.dratavo.editor.widget.widget.newtool.TextDateTool;
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.TextToolProperties;
import com.dratavo.editor.widget.widget.newtool.TextboxTool;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.editor.widget.widget.sublayer.Sublayer;
import com.dratavo.protocol.NumberExpression;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;
import com.dratavo.protocol.SublayerModel;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsController implements SocketStorage {
	/**
	 * gsonBack serializes the whole protocol properties object, while tool properties are read
	 * back through gson, which only fills fields marked with Expose.
	 */
	private Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
	public Gson gsonBack = new Gson();
	/**
	 * Keyed by page source id (pages[i].source), not by page index, so pages that share a source
	 * share one list.
	 */
	private Map<Integer, List<Sublayer>> sublayers = new HashMap<>();
	/**
	 * Keyed by pageId, because DefaultMerger files new tools under tool.getProperties().pageId.
	 */
	public Map<Integer, List<Tool>> tools = new ConcurrentHashMap<>();
	/**
	 * Keyed by tool name, so a later formula tool with the same name replaces the earlier entry.
	 */
	public Map<String, Tool> formulas = new ConcurrentHashMap<>();
	private Properties.Page[] pages;

	/**
	 * Decoration settings stay here until applySublayer consumes them and resets the slot to null.
	 */
	private SublayerModel watermark;
	private SublayerModel date, numbering, bates;

	/**
	 * DefaultMerger is chosen because its collection type matches the per-page lists in tools.
	 */
	private ToolsMerger toolsMerger = new ToolsMerger.DefaultMerger();

	/**
	 * Returns the built tool, or null for "pages", "attributes", unknown types and operations
	 * without properties or type. Any exception is logged and rethrown as a new Exception that
	 * carries the original's cause.
	 */
	public Tool onOperation(Operation operation) throws Exception {
		try {
			Tool setTool = null;
			if (operation.properties != null && operation.properties.type != null) {
				switch (operation.properties.type) {
					case "pages":
						pages = operation.properties.pages;
						break;
					case "attributes":
						// A null subType makes this switch throw, and the catch below wraps that
						// exception.
						switch (operation.properties.subType) {
							case "watermark":
								// Each subType fills only its own slot, and the other slots keep
								// whatever they already hold.
								watermark = new Gson().fromJson(gsonBack.toJson(operation.properties), SublayerModel.class);
								break;
							case "date":
								date = new Gson().fromJson(gsonBack.toJson(operation.properties), SublayerModel.class);
								break;
							case "numbering":
								numbering = new Gson().fromJson(gsonBack.toJson(operation.properties), SublayerModel.class);
								break;
							case "bates":
								bates = new Gson().fromJson(gsonBack.toJson(operation.properties), SublayerModel.class);
								break;
						}
						// This runs after every "attributes" operation, including one with an
						// unrecognised subType.
						applySublayer();
						break;
					case "text":
						// "date" and "dropdown" pick specialised text tools, and any other subType
						// falls back to a plain TextTool.
						if(operation.properties.subType.equals("date")){
							setTool = new TextDateTool(gson.fromJson(gsonBack.toJson(operation.properties), TextToolProperties.class));
						} else if (operation.properties.subType.equals("dropdown")) {
							setTool = new TextDropdownTool(gson.fromJson(gsonBack.toJson(operation.properties), TextToolProperties.class));
						} else {
							setTool = new TextTool(gson.fromJson(gsonBack.toJson(operation.properties), TextToolProperties.class));
						}
						// The id must be set before addTool, because DefaultMerger reads
						// tool.id.localId when it stores a new tool.
						setTool.id = operation.id;
						addTool(setTool);
						break;
					case "checkmark":
						setTool = new CheckmarkTool(gson.fromJson(gsonBack.toJson(operation.properties), CheckmarkToolProperties.class));
						setTool.id = operation.id;
						addTool(setTool);
						break;
					case "radio":
						// Radio buttons reuse the checkmark properties, and their template
						// supplies the radioGroup and radioValue that concatGroupTools reads.
						setTool = new RadiogroupTool(gson.fromJson(gsonBack.toJson(operation.properties), CheckmarkToolProperties.class));
						setTool.id = operation.id;
						addTool(setTool);
						break;
					case "signature":
						// For "none" and "initials", the tool kind comes from the content's own
						// subType when content exists. Without content, "initials" gives a text
						// signature and "none" gives a curve signature.
						if(operation.properties.subType.equals("none") || operation.properties.subType.equals("initials")){
							if (operation.properties.content == null) {
								if (operation.properties.subType.equals("initials")) {
									setTool = new SignatureTextTool(gson.fromJson(gsonBack.toJson(operation.properties), SignatureTextToolProperties.class));
									setTool.setTemplatePropertiesSubType("initials");
								}else{
									setTool = new SignatureCurveTool(gson.fromJson(gsonBack.toJson(operation.properties), SignatureCurveToolProperties.class));
									setTool.setTemplatePropertiesSubType("none");
								}
							} else {
								// Content arrives as a Gson LinkedTreeMap, so its subType is read
								// as a map key.
								String subType = (String) ((LinkedTreeMap) operation.properties.content).get("subType");
								if (subType.equals("text")) {
									setTool = new SignatureTextTool(gson.fromJson(gsonBack.toJson(operation.properties), SignatureTextToolProperties.class));
								} else if (subType.equals("image")) {
									setTool = new SignatureImageTool(gson.fromJson(gsonBack.toJson(operation.properties), SignatureImageToolProperties.class));
								} else if (subType.equals("curve")) {
									setTool = new SignatureCurveTool(gson.fromJson(gsonBack.toJson(operation.properties), SignatureCurveToolProperties.class));
								}
								// This keeps the initials marker when the content, not the
								// operation, decided the tool kind.
								if(operation.properties.subType.equals("initials")){
									setTool.setTemplatePropertiesSubType("initials");
								}
							}
						}else if (operation.properties.subType.equals("text")) {
							setTool = new SignatureTextTool(gson.fromJson(gsonBack.toJson(operation.properties), SignatureTextToolProperties.class));
						} else if (operation.properties.subType.equals("image")) {
							setTool = new SignatureImageTool(gson.fromJson(gsonBack.toJson(operation.properties), SignatureImageToolProperties.class));
						} else if (operation.properties.subType.equals("curve")) {
							setTool = new SignatureCurveTool(gson.fromJson(gsonBack.toJson(operation.properties), SignatureCurveToolProperties.class));
						}
						// Other subTypes build no tool, so nothing is stored and null is returned.
						if (setTool != null) {
							setTool.id = operation.id;
							addTool(setTool);
						}
						break;
					case "highlight":
					// All three types become a HighlightTool, and the differing type stays in the
					// deserialized properties.
					case "blackout":
					case "erase":
						setTool = new HighlightTool(gson.fromJson(gsonBack.toJson(operation.properties), DrawingToolProperties.class));
						setTool.id = operation.id;
						addTool(setTool);
						break;
					case "pen":
						setTool = new PenTool(gson.fromJson(gsonBack.toJson(operation.properties), DrawingToolProperties.class));
						setTool.id = operation.id;
						addTool(setTool);
						break;
					case "image":
						setTool = new ImageTool(gson.fromJson(gsonBack.toJson(operation.properties), ImageToolProperties.class));
						setTool.id = operation.id;
						addTool(setTool);
						break;
					case "line":
						setTool = new LineTool(gson.fromJson(gsonBack.toJson(operation.properties), DrawingToolProperties.class));
						setTool.id = operation.id;
						addTool(setTool);
						break;
					case "arrow":
						setTool = new ArrowTool(gson.fromJson(gsonBack.toJson(operation.properties), ArrowToolProperties.class));
						setTool.id = operation.id;
						addTool(setTool);
						break;
					case "sticky":
						setTool = new StickyTool(gson.fromJson(gsonBack.toJson(operation.properties), TextToolProperties.class));
						setTool.id = operation.id;
						addTool(setTool);
						break;
					case "textbox":
						setTool = new TextboxTool(gson.fromJson(gsonBack.toJson(operation.properties), TextToolProperties.class));
						setTool.id = operation.id;
						addTool(setTool);
						break;
					default:
						break;
				}
			}
			return setTool;
		} catch (Exception ex) {
			Log.e("TOOLS CONTROLLER", ": ", ex);
			throw new Exception("Tools constroller", ex.getCause());
		}
	}

	public void initPages() {
		// With an empty array, applySublayer can run but produces no sublayers.
		pages = new Properties.Page[0];
	}

	@Override
	public Properties.Page[] getPages() {
		return pages;
	}

	@Override
	public List<Tool> getTools() {
		// Flattens the per-page lists into a new list, in the map's iteration order rather than
		// page order.
		List<Tool> tool = new ArrayList<>();
		for (Map.Entry<Integer, List<Tool>> entry : tools.entrySet()) {
			tool.addAll(entry.getValue());
		}
		return tool;
	}

	@Override
	public Map<Integer, List<Tool>> getToolsMap() {
		// Returns the stored map itself, so changes by a caller affect this controller.
		return tools;
	}

	@Override
	public Map<Integer, List<Sublayer>> getSubLayers() {
		return sublayers;
	}

	@Override
	public Map<String, Tool> getFormulasMap() {
		return formulas;
	}

	/**
	 * Only tools are cleared, while formulas, sublayers and pages keep their contents.
	 */
	public void eraseTools() {
		if (tools != null) {
			tools.clear();
		}
	}

	/**
	 * Gathers each complete setting, tags it with its type and clears its slot so it is applied
	 * once. It then adds one Sublayer per matching page under that page's source id. A setting
	 * with null content, or numbering that is not visible, stays stored and is retried on the next
	 * call.
	 */
	private void applySublayer() {
		List<SublayerModel> sublayersTemp = new ArrayList<>();
		if (watermark != null && watermark.content != null) {
			watermark.type = "watermark";
			// An empty range or "-1" leaves pageMatcher unset, which the loop below treats as
			// every page. Only the watermark builds its matcher here.
			if (!TextUtils.isEmpty(watermark.content.pagesRange) && !"-1".equals(watermark.content.pagesRange)) {
				watermark.content.pageMatcher = new NumberExpression(watermark.content.pagesRange);
			}
			sublayersTemp.add(watermark);
			watermark = null;
		}

		if (date != null && date.content != null) {
			date.type = "date";
			sublayersTemp.add(date);
			date = null;
		}

		// Numbering also needs content.visible, and hidden numbering is kept for a later call.
		if (numbering != null && numbering.content != null && numbering.content.visible) {
			numbering.type = "numbering";
			sublayersTemp.add(numbering);
			numbering = null;
		}

		// Bates is added only when it has content, since the loop below reads sublayer.content.
		if (bates != null && bates.content != null) {
			bates.type = "bates";
			sublayersTemp.add(bates);
			bates = null;
		}

		for (SublayerModel sublayer : sublayersTemp) {
			// i is the zero-based page index given to matches. For example, 3 pages all with
			// source 7 yield three Sublayers under key 7, each built with a page count of 3.
			for (int i = 0; i < pages.length; i++) {
				if (sublayer.content.pageMatcher == null || sublayer.content.pageMatcher.matches(i)) {
					int sourceId = pages[i].source;
					List<Sublayer> sublayer_s = sublayers.get(sourceId);
					if (sublayer_s == null) {
						sublayer_s = new ArrayList<>();
						sublayers.put(sourceId, sublayer_s);
					}
					sublayer_s.add(new Sublayer(sublayer, sourceId, pages.length));

				}
			}
		}
	}

	/**
	 * Invisible tools are dropped completely, with no merge and no formula entry. A formula is
	 * registered under the new tool object even when the merger only updated an already stored
	 * tool.
	 */
	public void addTool(Tool tool) {
		if (!tool.isVisible()) return;
		toolsMerger.merge(tool, tools);
		if (tool.isFormula()) {
			formulas.put(tool.getName(), tool);
		}
	}

	public void concatGroupTools() {
		concatGroupToolsInner();
	}

	/**
	 * Only fillable tools take part. It builds radioGroup → (radioValue → tool) and name → tools
	 * maps, then gives each radio its group peers and each tool its same-name companions.
	 */
	private void concatGroupToolsInner() {
		Map<String, Map<String, Tool>> radioGroupTools = new HashMap<>();
		List<Tool> gropRadioTools = new ArrayList<>();

		Map<String, List<Tool>> textTools = new HashMap<>();
		Map<String, List<Tool>> duplicateTools = new HashMap<>();

		List<Tool> tools = getTools();
		for (Tool tool : tools) {
			if (!tool.isFillable()) {
				continue;
			}
			// A radio without a template skips grouping but still gets companions below.
			if (tool instanceof RadiogroupTool && ((tool.getProperties().getTemplate()) != null)) {
				String radioGroup = ((CheckmarkToolTemplate) (tool.getProperties().getTemplate())).radioGroup;
				Map<String, Tool> radioGroupItem = radioGroupTools.get(radioGroup);

				if (radioGroupItem == null) {
					radioGroupItem = new HashMap<>();
					radioGroupTools.put(radioGroup, radioGroupItem);
				}
				// Two radios with the same value in one group keep only the later one in this map.
				radioGroupItem.put(((CheckmarkToolTemplate)(tool.getProperties().getTemplate())).radioValue, tool);
				gropRadioTools.add(tool);
			}
			List<Tool> sn = textTools.get(tool.getName());
			if (sn == null) {
				sn = new ArrayList<>();
				textTools.put(tool.getName(), sn);
			}
			sn.add(tool);
			if (sn.size() > 1) {
				duplicateTools.put(tool.getName(), sn);
			}
		}

		if (!gropRadioTools.isEmpty()) {
			for (Tool tool : gropRadioTools) {
				// Each radio gets a copy of its group without its own value. For example, in group
				// g with values a, b and c, radio a gets {b, c}.
				Map<String, Tool> map = new HashMap<>(radioGroupTools.get(((CheckmarkToolTemplate)(tool.getProperties().getTemplate())).radioGroup));
				map.remove(((CheckmarkToolTemplate)(tool.getProperties().getTemplate())).radioValue);
				((RadiogroupTool)tool).setRadioGroupItems(map);
			}
		}

		if (!textTools.isEmpty()) {

			for (Map.Entry<String, List<Tool>> entry : textTools.entrySet()) {
				List<Tool> mm = entry.getValue();
				for (Tool tool : mm) {
					// Each tool gets the other tools with its name, and a tool with a unique name
					// gets an empty list.
					List<Tool> clone = new ArrayList<>(mm);
					clone.remove(mm.indexOf(tool));
					tool.setCompanions(clone);
				}
			}

		}
	}
}
