/*
 * Recalculates formula fields on a PDF form. Each formula tool holds an expression over other
 * tools' names. The expression is split into operator and name tokens, nested formulas are inlined
 * in brackets, and names are replaced by the referenced tools' numeric values. exp4j evaluates the
 * result, which is formatted per cell and written back, and the cell is resized to its measured
 * view. evaluateDependents recomputes only formulas whose expanded tokens mention one changed tool
 * and registers them on it; evaluateAll recomputes every formula.
 */
package app.ui3;

import android.text.TextUtils;

import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.TextContent2;
import com.dratavo.editor.widget.widget.newtool.TextTool;

import editor.tools.PdfPage;
import editor.tools.ToolManager;

import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import validation.CurrencyException;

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

public class FormulaEvaluator {

    /**
     * Returns false when the document has no formulas or none depend on the tool. Because
     * expansion inlines nested formulas, a formula reaching the tool through another formula also
     * counts: with C = B*2 and B = A+1, changing A recomputes both B and C, and both are passed to
     * tool.addFormula.
     */
    public static boolean evaluateDependents(BaseTool tool, PdfPage page) {
        String cellName = tool.getName();

        Map<String, BaseTool> formulas = page.getDocument().getFormulas();
        if (formulas.isEmpty())
            return false;

        List<ParsedFormula> formulaList = new ArrayList<>();

        for (Map.Entry<String, BaseTool> entry : formulas.entrySet()) {
            BaseTool textTool = entry.getValue();
            TextTool formula = (TextTool) textTool;
            String rawFormula = ((TextContent2) formula.properties.getTemplate()).formula;

            if (TextUtils.isEmpty(rawFormula))
                continue;

            String[] tokens = tokenize(formula);
            ArrayList<String> expandedTokens = collectDependencies(tokens, page);

            // Keeps only formulas whose inlined tokens contain cellName.
            if (!expandedTokens.contains(cellName))
                continue;

            // Maps the token names to tools; computeFormulaText reads each referenced tool's value
            // from this map.
            Map<String, BaseTool> toolsByName =
                    page.getDocument().toolsMap(expandedTokens);

            formulaList.add(
                    new ParsedFormula(
                            expandedTokens.toArray(new String[expandedTokens.size()]),
                            textTool,
                            toolsByName));
        }

        if (formulaList.isEmpty())
            return false;

        for (ParsedFormula formula : formulaList) {
            String text = computeFormulaText(formula.cell, formula.tokens, formula.references);
            setTextAndMeasure((AbstractTextTool) formula.cell, text);

            tool.addFormula(formula.cell);
        }

        return true;
    }

    /**
     * Each formula is keyed by the concatenation of its expanded tokens. Two cells whose
     * expressions expand to "A+B" therefore share one FormulaGroup and one reference lookup, and
     * each cell is still written separately.
     */
    public static void evaluateAll(ToolManager toolManager) {
        Map<String, FormulaGroup> formulas = new HashMap<>();

        for (Map.Entry<String, BaseTool> entry : toolManager.getFormulas().entrySet()) {
            BaseTool textTool = entry.getValue();
            TextTool formula = (TextTool) textTool;
            String rawFormula = ((TextContent2) formula.properties.getTemplate()).formula;

            if (TextUtils.isEmpty(rawFormula))
                continue;

            // Nested formulas are replaced by their own tokens, so no formula reads another's text
            // before that one is worked out.
            String[] tokens = collectDependencies(tokenize(formula), toolManager.getFormulas(),
                    new HashSet<String>()).toArray(new String[0]);

            StringBuilder sb = new StringBuilder();
            for (String token : tokens) {
                sb.append(token);
            }

            String hash = sb.toString();

            FormulaGroup formulaGroup = formulas.get(hash);
            if (formulaGroup == null) {
                List<String> forReferences = Arrays.asList(tokens);
                Map<String, BaseTool> toolsMapByName = toolManager.toolsMap(forReferences);

                formulaGroup = new FormulaGroup(textTool, toolsMapByName, tokens);

                formulas.put(hash, formulaGroup);
            } else {
                formulaGroup.addCell(textTool);
            }
        }


        for (Map.Entry<String, FormulaGroup> entry : formulas.entrySet()) {
            FormulaGroup formulaGroup = entry.getValue();

            for (BaseTool cell : formulaGroup.cells) {
                String text = computeFormulaText(cell, formulaGroup.tokens, formulaGroup.references);
                setTextAndMeasure((TextTool) cell, text);
            }
        }

    }

    /**
     * Replaces every non-operator token with a number: the referenced tool's double value, or else
     * the token parsed as a literal. Unparsable text and NaN become 0. With A holding 3.5, "A*2"
     * becomes "3.5*2.0" and evaluates to 7. Tokens are overwritten in place, so a group's later
     * cells see the numbers written for the first.
     */
    private static String computeFormulaText(BaseTool cell, String[] tokens, Map<String, BaseTool> references) {
        for (int i = 0; i < tokens.length; i++) {
            String token = tokens[i].trim();

            if (!"[-+*/()]".contains(token)) {
                AbstractTextTool tool = (AbstractTextTool) references.get(token);

                double value = 0;

                try {
                    if (tool != null) {
                        value = tool.getDoubleValue();
                    } else {
                        value = Double.parseDouble(token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (Double.isNaN(value)) {
                    value = 0;
                }
                tokens[i] = String.valueOf(value);
            }
        }

        // If exp4j rejects the expression, result stays NaN and is still passed to formatting.
        Double result = Double.NaN;
        try {
            StringBuilder sb = new StringBuilder();
            for (String token : tokens) {
                sb.append(token);
            }

            result = new ExpressionBuilder(sb.toString()).build().calculate();
        } catch (UnknownFunctionException | UnparsableExpressionException | ArithmeticException e) {
            e.printStackTrace();
        }

        String res;

        // Cells marked BASIC_NUMBER_FORMAT get US grouping with exactly two decimals, so 1234.5
        // gives "1,234.50". Other cells use the template's format string, or the
        // CurrencyException's own formatting when reading or applying it throws.
        if (hasBasicNumberFormat(cell)) {
            DecimalFormat df;
            df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
            df.applyPattern("###,###");
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);
            df.setMinimumIntegerDigits(1);

            res = df.format(result);
        } else {
            try {
                String descriptionFormat = cell.getProperties().template.getFormat();
                res = String.format(Locale.US, descriptionFormat, result);
            } catch (CurrencyException e) {
                res = e.formatAmount(result);
            }
        }
        // Drops a trailing ".0", then ".00": "7.0" becomes "7" and "1,234.00" becomes "1,234",
        // while "1,234.50" is kept.
        if (res.endsWith(".0")) {
            res = res.substring(0, res.lastIndexOf(".0"));
        }
        if (res.endsWith(".00")) {
            res = res.substring(0, res.lastIndexOf(".00"));
        }
        return res;
    }

    /**
     * Removes braces and spaces, then splits before and after each operator or bracket, so "{A} +
     * {B}*2" gives A, +, B, *, 2.
     */
    private static String[] tokenize(TextTool tool) {
        // splits around operators and parentheses while keeping them as separate tokens
        String regex = "(?<=op)|(?=op)".replace("op", "[-+*/()]");

        return ((TextContent2) tool.properties.getTemplate())
                .formula
                .trim()
                .replaceAll("[{}]| ", "")
                .split(regex);
    }

    /**
     * Formulas already being expanded on the current path are kept as plain tokens.
     */
    private static ArrayList<String> collectDependencies(String[] tokens, PdfPage page) {
        return collectDependencies(tokens, page.getDocument().getFormulas(), new HashSet<String>());
    }

    /**
     * Inlines each token that names a formula as "(", its own expanded tokens, ")". With C = B*2
     * and B = A+1, C expands to ( A + 1 ) * 2. A name is removed from visiting after its branch,
     * so the same formula can still be inlined again elsewhere in the expression.
     */
    private static ArrayList<String> collectDependencies(String[] tokens, Map<String, BaseTool> formulas, Set<String> visiting) {
        ArrayList<String> result = new ArrayList<>();

        for (String token : tokens) {
            TextTool formula = (TextTool) formulas.get(token);
            if (formula != null && visiting.add(token)) {
                String[] formulaTokens = tokenize(formula);

                result.add("(");
                result.addAll(collectDependencies(formulaTokens, formulas, visiting));
                result.add(")");
                visiting.remove(token);
            } else {
                result.add(token);
            }
        }

        return result;
    }

    /**
     * Checks run in order, so a cell with no validator or null settings returns false before the
     * description is read.
     */
    private static boolean hasBasicNumberFormat(BaseTool cell) {
        return cell.hasValidatorId() &&
                cell.getProperties().template.settings != null &&
                !TextUtils.isEmpty(cell.getProperties().template.settings.description) &&
                cell.getProperties().template.settings.description.contains("BASIC_NUMBER_FORMAT");

    }

    /**
     * Measures with unspecified width and height so the cell takes the text's natural size; a cell
     * without a view keeps its old size.
     */
    private static void setTextAndMeasure(AbstractTextTool cell, String text) {
        cell.setText(text);
        if (cell.getView() != null) {
            cell.getView().measure(0, 0);
            cell.setWidth(cell.getView().getMeasuredWidth());
            cell.setHeight(cell.getView().getMeasuredHeight());
        }
    }

    /**
     * Cells whose formulas expand to the same tokens, evaluated against one shared reference map.
     */
    public static class FormulaGroup {
        private String[] tokens;
        private Map<String, BaseTool> references;
        private List<BaseTool> cells;

        public FormulaGroup(BaseTool cell, Map<String, BaseTool> references, String[] tokens) {
            cells = new ArrayList<>(Collections.singletonList(cell));
            this.references = references;
            this.tokens = tokens;
        }

        public void addCell(BaseTool cell) {
            cells.add(cell);
        }
    }

    /**
     * One dependent formula found by evaluateDependents: its expanded tokens, its cell and the
     * tools those tokens name.
     */
    public static class ParsedFormula {
        private final String[] tokens;
        private final BaseTool cell;
        private final Map<String, BaseTool> references;


        public ParsedFormula(String[] expandedTokens, BaseTool cell, Map<String, BaseTool> references) {
            this.tokens = expandedTokens;
            this.cell = cell;
            this.references = references;
        }
    }
}
