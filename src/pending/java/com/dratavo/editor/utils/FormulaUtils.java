/*
 * Computes formula fields of a document: a formula is a template such as {A}+{B}*2 whose operands
 * name other tools, and its result is written back as the formula tool's text. Each formula is
 * split into operand and operator tokens, operands are swapped for numbers, and the joined string
 * is evaluated by exp4j's ExpressionBuilder. calculateFields resolves formulas that use other
 * formulas over repeated passes, while calculateFieldsV2 and countAllFormulasOnDocumentOpening
 * inline nested formulas into a flattened token list, so each formula is evaluated once from cell
 * values. calculateFieldsV2 recomputes the formulas that reach a changed tool;
 * countAllFormulasOnDocumentOpening computes all of them.
 */
package com.dratavo.editor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.dratavo.editor.model.PdfDocument;
import com.dratavo.editor.model.PdfPage;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.TextDropdownTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.TextToolTemplate;
import com.dratavo.editor.widget.widget.newtool.Tool;

import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FormulaUtils {

    /**
     * Computes formulas across the whole document, or with a non-null tool only those naming it
     * directly, and returns true if any formula text was set.
     */
    public static boolean calculateFields(Context context,
                                          Tool tool,
                                          PdfPage pdfPage) {
        // Number and dropdown fields keyed by name with their parsed value, which is 0 when the
        // text is empty or fails to parse.
        HashMap<String, Pair<Tool, Double>> numberMap =
                new HashMap<>();
        // Formulas keyed by name; a null value means not yet computed and NaN means it cannot be
        // computed.
        HashMap<String, Pair<Tool, Double>> formulaMap =
                new HashMap<>();
        // Tools are sorted by kind in order: number subtype, then dropdown, then formula; a tool
        // matching more than one kind lands only in the first.
        for (Tool t : pdfPage.getDocument().getTools()) {
            if ("number".equals(t.getSubtype())) {
                double value = 0;
                if (!TextUtils.isEmpty(((AbstractTextTool)t).getText())) {
                    try {
                        value = ((AbstractTextTool)t).getDoubleValue(context);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                numberMap.put(t.getName(), new Pair<>(t, value));
            } else if (t instanceof TextDropdownTool) {
                double value = 0;
                try {
                    value = ((TextDropdownTool)t).getDoubleValue(context);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                numberMap.put(t.getName(), new Pair<>(t, value));
            } else if (t.isFormula()) {
                // Only a direct mention of the tool counts; a formula reaching it through another
                // formula is not collected.
                if (tool != null) {
                    // only formulas that reference the changed tool
                    String regex = "(?<=op)|(?=op)".replace("op", "[-+*/()]");
                    // Splitting with lookbehind and lookahead on the operator class keeps each
                    // operator as its own token: {A}+{B}*2 becomes A, +, B, *, 2 once braces and
                    // spaces are gone.
                    if (Arrays.asList(((TextToolTemplate) ((TextTool) t).properties.getTemplate()).formula
                            .replaceAll("[{}]| ", "").split(regex)).contains(tool.getName())) {
                        formulaMap.put(
                                t.getName(),
                                new Pair<Tool, Double>(t, null)
                        );
                    }
                } else {
                    formulaMap.put(
                            t.getName(),
                            new Pair<Tool, Double>(t, null)
                    );
                }
            }
        }
        // Without any formula, or without any number or dropdown field to feed them, nothing is
        // computed.
        if (formulaMap.isEmpty() || numberMap.isEmpty()) {
            return false;
        }
        // i is raised before each pass, so the loop runs at most 99 passes.
        int i = 1;
        boolean hasNull;
        do {
            i++;
            hasNull = false;
            for (Pair<Tool, Double> formulaPair : formulaMap.values()) {
                String regex = "(?<=op)|(?=op)".replace("op", "[-+*/()]");
                // Spaces are kept in this split, which is why each token is trimmed below.
                String[] split =
                        ((TextToolTemplate) ((TextTool) formulaPair.first).properties.getTemplate()).formula
                                .replaceAll("[{}]", "").split(regex);
                boolean valueNAN = false;
                boolean unresolved = false;
                for (int j = 0; j < split.length; j++) {
                    String s = split[j].trim();
                    // The contains test treats any piece of the operator text, such as a single
                    // operator or an empty token, as not an operand.
                    if (!"[-+*/()]".contains(s)) {
                        // A formula's own name is left as it stands instead of being looked up.
                        if (s.equals(formulaPair.first.getName())) {
                            continue;
                        }
                        // Number fields are looked up first, then computed formulas; a NaN formula
                        // operand makes this formula NaN too.
                        Pair<Tool, Double> pair = numberMap.get(s);
                        if (pair != null) {
                            split[j] = String.valueOf(pair.second);
                        } else {
                            pair = formulaMap.get(s);
                            if (pair != null && pair.second != null) {
                                if (pair.second.isNaN()) {
                                    valueNAN = true;
                                } else {
                                    split[j] = String.valueOf(pair.second);
                                }
                            } else {
                                // hasNull is also set by an operand found in neither map, a
                                // literal number included, which asks for another pass; only a
                                // formula found without a value marks this one unresolved.
                                hasNull = true;
                                // a formula not worked out yet: this one waits a pass for it
                                unresolved |= pair != null;
                            }
                        }
                    }
                }
                if (valueNAN) {
                    formulaMap.put(formulaPair.first.getName(), new Pair<Tool, Double>(formulaPair.first, Double.NaN));
                } else if (unresolved) {
                    formulaMap.put(formulaPair.first.getName(), new Pair<Tool, Double>(formulaPair.first, null));
                } else {
                    Double result = null;
                    boolean isDigits = true;
                    for (String s : split) {
                        if (!"[-+*/()]".contains(s)) {
                            isDigits &=
                                    TextUtils.isDigitsOnly(s.replace(".","").replace("-", ""));
                        }
                    }
                    // NaN stays the result when parsing or evaluation throws.
                    result = Double.NaN;
                    try {
                        StringBuilder sb = new StringBuilder();
                        for (String s : split) {
                            sb.append(s);
                        }
                        result = new ExpressionBuilder(sb.toString()).build().calculate();
                        // Rounds to two decimals, half up: 10/3 gives 3.33. A NaN or infinite
                        // result makes the BigDecimal constructor throw NumberFormatException,
                        // which is caught with result still holding that raw value.
                        BigDecimal bigDecimal =
                                new BigDecimal(result);
                        bigDecimal =
                                bigDecimal.setScale(2, RoundingMode.HALF_UP);
                        result = bigDecimal.doubleValue();
                    } catch (UnknownFunctionException e) {
                        e.printStackTrace();
                    } catch (UnparsableExpressionException e) {
                        e.printStackTrace();
                    } catch (ArithmeticException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Replacing the value of an existing key while iterating values() is not a
                    // structural change, and formulas visited later in the same pass already see
                    // this result.
                    formulaMap.put(formulaPair.first.getName(), new Pair<>(formulaPair.first, result));
                }
            }
        } while (hasNull && i < 100);
        // If the pass limit was reached, formulas still without a value become NaN so they are
        // shown as not computable.
        if (i >= 100) {
            for (Pair<Tool, Double> formulaPair : formulaMap.values()) {
                if (formulaPair.second == null) {
                    formulaMap.put(
                            formulaPair.first.getName(),
                            new Pair<Tool, Double>(
                                    formulaPair.first, Double.NaN)
                    );
                }
            }
        }
        boolean wasChanged = false;
        for (Pair<Tool, Double> formulaPair : formulaMap.values()) {
            if (formulaPair.second != null) {
                TextTool tt = ((TextTool) formulaPair.first);
                String sValue;
                if (formulaPair.second.isNaN()) {
                    sValue = "#can\u2019t calculate";
                } else {
                    // The template's format is applied with US symbols and a trailing .0 is
                    // dropped: 12.0 becomes 12.
                    sValue = String.format(
                            Locale.US,
                            tt.properties.template.getFormat(),
                            formulaPair.second
                    );
                    if (sValue.endsWith(".0")) {
                        sValue = sValue.replace(".0", "");
                    }
                }
                tt.setText(sValue);
                wasChanged = true;
            }
        }
        return wasChanged;
    }

    /**
     * Updates formulas of document
     *
     * @param changedTool tool whose value is changed
     * @param pdfPage     holder for document tools and formulas
     */
    public static boolean calculateFieldsV2(Tool changedTool,
                                            PdfPage pdfPage) {
        final String toolName = changedTool.getName();
        Map<String, Tool> formulaMap = pdfPage.getDocument().getFormulasMap();
        if (formulaMap.isEmpty()) return false;
        ArrayList<FormulaRuntimeContainer> formulaChain = new ArrayList<>();

        for (Map.Entry<String, Tool> formulaEntry : formulaMap.entrySet()) {
            final Tool formulaTool = formulaEntry.getValue();
            TextTool formulaTextTool = (TextTool) formulaTool;
            if (TextUtils.isEmpty(((TextToolTemplate) formulaTextTool.properties.getTemplate()).formula)) continue;
            String[] separatedFormula = getSeparatedFormula(formulaTextTool);
            ArrayList<String> formulaDependencies =
                    handleFormulaFormulaDependencies(separatedFormula, pdfPage);
            // Matching is by a whole token equal to the tool name.
            if (formulaDependencies.contains(toolName)) {
                formulaChain.add(new FormulaRuntimeContainer(
                        formulaDependencies.toArray(new String[formulaDependencies.size()]),
                        formulaTool,
                        pdfPage.getDocument()
                                .getToolsByNamesV2(formulaDependencies)
                ));
            }
        }
        // No formula reaches the changed tool, so nothing is written and false is returned.
        if (formulaChain.isEmpty()) return false;
        // Because each body is flattened down to cell names and literals, each formula is
        // evaluated on its own and needs no other formula's result first.
        for (FormulaRuntimeContainer formulaContainer : formulaChain) {
            Tool formulaTool = formulaContainer.formulaTool;
            String formula = getFormulaResult(
                    formulaTool, formulaContainer.formula,
                    formulaContainer.dependencies);
            // update formula result
            setFormulaText((AbstractTextTool) formulaTool, formula);
            // register the dependent formula on the changed tool
            changedTool.addFormula(formulaTool);
        }

        return true;
    }

    /**
     * Flattens nested formulas: an operand naming another formula is replaced by that formula's
     * own operands, recursively and in parentheses, so indirect references are found. A formula
     * already being expanded is kept as its name, so a chain that refers back to itself stops.
     */
    private static ArrayList<String> handleFormulaFormulaDependencies(
            String[] separatedFormula,
            PdfPage pdfPage) {
        return collectDependencies(separatedFormula,
                pdfPage.getDocument().getFormulasMap(), new HashSet<String>());
    }

    /**
     * For example, with formula C = A+B, the tokens C, *, 2 become (, A, +, B, ), *, 2; the
     * parentheses keep the precedence C had as a unit.
     */
    private static ArrayList<String> collectDependencies(String[] separatedFormula,
                                                         Map<String, Tool> formulas,
                                                         Set<String> visiting) {
        ArrayList<String> dependencies = new ArrayList<>();
        for (String name : separatedFormula) {
            TextTool tool = (TextTool) formulas.get(name);
            // A name is marked while its formula is expanded and unmarked afterwards, so the same
            // formula can be inlined in several places and only a repeat within its own chain
            // stays a name.
            if (tool != null && visiting.add(name)) {
                String[] formula = getSeparatedFormula(tool);
                dependencies.add("(");
                dependencies.addAll(collectDependencies(formula, formulas, visiting));
                dependencies.add(")");
                visiting.remove(name);
            } else {
                dependencies.add(name);
            }
        }

        return dependencies;
    }

    /**
     * Computes every formula when a document is opened, grouping formulas whose flattened bodies
     * are identical so their tools are looked up once per group.
     */
    public static void countAllFormulasOnDocumentOpening(PdfDocument pdfDocument) {
        Map<String, FormulaSetupContainer> equalFormulas = new HashMap<>();

        for (Map.Entry<String, Tool> formulaEntry : pdfDocument.getFormulasMap().entrySet()) {
            final Tool formulaTool = formulaEntry.getValue();
            TextTool formulaTextTool = (TextTool) formulaTool;
            if (TextUtils.isEmpty(((TextToolTemplate) formulaTextTool.properties.getTemplate()).formula)) continue;
            String[] separatedFormula = getSeparatedFormula(formulaTextTool);
            separatedFormula = collectDependencies(separatedFormula, pdfDocument.getFormulasMap(),
                    new HashSet<String>()).toArray(new String[0]);
            StringBuilder sb = new StringBuilder();
            for (String formulaValue : separatedFormula) {
                sb.append(formulaValue);
            }
            // The key is the flattened tokens joined, so two formulas match only when their text
            // after flattening is the same.
            String formulaKey = sb.toString();
            FormulaSetupContainer setupContainer = equalFormulas.get(formulaKey);
            if (setupContainer == null) {
                // for optimization of dependencies search we use only original tool reference
                // because we have only one instance of each tool
                setupContainer = new FormulaSetupContainer(
                        formulaTool,
                        pdfDocument.getToolsByNamesV2(Arrays.asList(separatedFormula)),
                        separatedFormula);
                equalFormulas.put(formulaKey, setupContainer);
            } else {
                // when we have the same formulas (polinoms) then we can calculate value for all
                // once. In this place we just fill list of formulas that has same polinoms
                setupContainer.addFormulaTool(formulaTool);
            }
        }

        for (Map.Entry<String, FormulaSetupContainer> formulaEntry : equalFormulas.entrySet()) {
            FormulaSetupContainer formulaContainer = formulaEntry.getValue();
            // getFormulaResult overwrites the shared token array with numbers on its first call,
            // so later formulas in the group read those numbers back as literals and get the same
            // value.
            for (Tool formulaTool : formulaContainer.formulas) {
                String formula = getFormulaResult(
                        formulaTool,
                        formulaContainer.formula,
                        formulaContainer.dependencies);
                // update formula result
                setFormulaText((TextTool) formulaTool, formula);
            }
        }
    }

    /**
     * Sets the text and, when the tool has a view, measures it with an unspecified size so the
     * tool's stored width and height fit the new text.
     */
    private static void setFormulaText(AbstractTextTool tool,
                                       String formula) {
        tool.setText(formula);
        if (tool.getView() != null) {
            tool.getView().measure(0, 0);
            tool.setWidth(tool.getView().getMeasuredWidth());
            tool.setHeight(tool.getView().getMeasuredHeight());
        }
    }

    /**
     * Helper method for separating {@code TextTool} formula string into array of string
     *
     * @param textTool {@code TextTool} to extract it's formula
     * @return array of separated formula string
     */
    private static String[] getSeparatedFormula(final TextTool textTool) {
        // [-+*/()] - symbols that separate left and right side of formula
        final String regex = "(?<=op)|(?=op)".replace("op", "[-+*/()]");
        // 1. remove all curly brackets and all spaces
        // 2. split formula string by operators, keeping them
        return ((TextToolTemplate) textTool.properties.getTemplate()).formula
                .replaceAll("[{}]| ", "")
                .split(regex);
    }

    /**
     * Replaces each operand token of the array in place with its number, joins the tokens and
     * evaluates them, then formats the result for the formula tool.
     */
    private static String getFormulaResult(Tool currentFormulaTool,
                                           String[] separatedFormulaBody,
                                           Map<String, Tool> companionTools) {
        // resolve for values for each term of formula
        for (int i = 0; i < separatedFormulaBody.length; i++) {
            // trim is helpful when there was a space between operands
            // fix for example {FirstCell} - {SecondCell}
            String operand = separatedFormulaBody[i].trim();
            if (!"[-+*/()]".contains(operand)) {
                // try to get value if operand is name of tool(cell)
                AbstractTextTool tool = (AbstractTextTool) companionTools.get(operand);
                // An operand that is neither a known tool nor a parsable number, or whose lookup
                // throws or yields NaN, counts as 0: with B unknown, A-B evaluates as A.
                double primaryValue = 0;
                try {
                    if (tool != null) {
                        primaryValue = tool.getDoubleValue();
                    } else {
                        // try to get value if it is hardcoded value inside formula
                        primaryValue = Double.parseDouble(operand);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Double.isNaN(primaryValue)) primaryValue = 0;
                separatedFormulaBody[i] = String.valueOf(primaryValue);
            }
        }

        // calculate itself formula
        Double result = Double.NaN;
        try {
            StringBuilder formulaBuilder = new StringBuilder();
            for (String formulaPart : separatedFormulaBody) {
                formulaBuilder.append(formulaPart);
            }
            result = new ExpressionBuilder(formulaBuilder.toString()).build().calculate();
        } catch (UnknownFunctionException | UnparsableExpressionException
                | ArithmeticException e) {
            e.printStackTrace();
        }

        // format value according to formula text tools template
        String formulaResult;
        // The basic format always shows two decimals with comma grouping: 1234.5 becomes 1,234.50
        // and 0.5 becomes 0.50.
        if (isBasicFormatTool(currentFormulaTool)) {
            DecimalFormat form =
                    (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
            form.applyPattern("###,###");
            form.setMaximumFractionDigits(2);
            form.setMinimumFractionDigits(2);
            form.setMinimumIntegerDigits(1);
            formulaResult = form.format(result);
        } else {
            // Otherwise the template's format string is used with US symbols and a trailing .0 or
            // .00 is cut: %.2f of 12.0 gives 12.00 and then 12, while 12.50 stays.
            formulaResult = String.format(
                    Locale.US,
                    currentFormulaTool.getProperties().template.getFormat(),
                    result);
            if (formulaResult.endsWith(".0")) {
                formulaResult =
                        formulaResult.substring(0,
                                formulaResult.lastIndexOf(".0"));
            }
            if (formulaResult.endsWith(".00")) {
                formulaResult =
                        formulaResult.substring(0,
                                formulaResult.lastIndexOf(".00"));
            }
        }

        return formulaResult;
    }

    /**
     * A tool uses the basic format only when it has a validator id and its template validator's
     * description contains BASIC_NUMBER_FORMAT.
     */
    private static boolean isBasicFormatTool(final Tool tool) {
        return tool.hasValidatorId()
                && tool.getProperties().template.validator != null
                && !TextUtils.isEmpty(tool.getProperties().template.validator.description)
                && tool.getProperties().template.validator.description.contains("BASIC_NUMBER_FORMAT");
    }

    /**
     * Formula tools that share one flattened body, with the tools that body names; all of them use
     * the same body array.
     */
    public static class FormulaSetupContainer {

        private List<Tool> formulas;
        private Map<String, Tool> dependencies;
        private String[] formula;

        public FormulaSetupContainer(Tool formula, Map<String, Tool> dependencies, String[] formulaBody) {
            this.formulas = new ArrayList<>(Collections.singletonList(formula));
            this.dependencies = dependencies;
            this.formula = formulaBody;
        }

        public void addFormulaTool(Tool tool) {
            formulas.add(tool);
        }
    }

    /**
     * One formula to recompute after a change, with its flattened body and the tools that body
     * names.
     */
    public static class FormulaRuntimeContainer {
        private final String[] formula;
        private final Tool formulaTool;
        private final Map<String, Tool> dependencies;

        public FormulaRuntimeContainer(
                String[] formula,
                Tool formulaTool,
                Map<String, Tool> dependencies) {
            this.formula = formula;
            this.formulaTool = formulaTool;
            this.dependencies = dependencies;
        }
    }
}
