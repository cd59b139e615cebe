/*
 * Converts a workbook's first sheet into one HTML table string. getExcelInfo first indexes the
 * merged regions, both by their top-left cell and by every cell they cover. It then walks the rows
 * and cells, writing one td per cell outside a region and one spanning td at each region's corner.
 * getStyle adds CSS for alignment and boldness when the caller asks for style.
 */
package com.ixlelor.anji.oa.utils;

import android.text.TextUtils;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Renders the first sheet of a workbook as an HTML table.
 */
public class POIReadExcelToHtml {

    /**
     * One tr per sheet row and one td per column up to the row's last cell, with each cell's text
     * as Excel shows it. A merged region becomes one td with rowspan and colspan; with isWithStyle
     * each td also carries its horizontal alignment and bold font.
     */
    public static String getExcelInfo(Workbook wb, boolean isWithStyle) {
        Sheet sheet = wb.getSheetAt(0);
        DataFormatter formatter = new DataFormatter();
        // Keys are "row,col" strings, and each maps a region's top-left cell to that region.
        Map<String, CellRangeAddress> mergedStarts = new HashMap<>();
        // Holds every cell inside any merged region, the top-left one included; the check in the
        // loop lets only the corner through.
        Set<String> mergedCovered = new HashSet<>();
        for (CellRangeAddress range : sheet.getMergedRegions()) {
            mergedStarts.put(range.getFirstRow() + "," + range.getFirstColumn(), range);
            for (int r = range.getFirstRow(); r <= range.getLastRow(); r++) {
                for (int c = range.getFirstColumn(); c <= range.getLastColumn(); c++) {
                    mergedCovered.add(r + "," + c);
                }
            }
        }

        StringBuilder html = new StringBuilder("<table border=\"1\" cellspacing=\"0\">");
        // getRow returns null for an undefined row. Such a row still writes an empty tr, so the
        // rows that follow keep their places.
        for (int r = sheet.getFirstRowNum(); r <= sheet.getLastRowNum(); r++) {
            Row row = sheet.getRow(r);
            html.append("<tr>");
            // getLastCellNum is one past the last cell index, so c < it reaches every column. It
            // is -1 for a row without cells, which leaves the tr empty.
            for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
                String key = r + "," + c;
                CellRangeAddress range = mergedStarts.get(key);
                // A cell covered by a region but not at its corner is skipped. For example, a
                // region over rows 2-3 and columns 1-2 writes one td at 2,1 with rowspan 2 and
                // colspan 2, and skips 2,2, 3,1 and 3,2.
                if (range == null && mergedCovered.contains(key)) continue;
                html.append("<td");
                if (range != null) {
                    html.append(" rowspan=\"").append(range.getLastRow() - range.getFirstRow() + 1)
                            .append("\" colspan=\"").append(range.getLastColumn() - range.getFirstColumn() + 1).append('"');
                }
                Cell cell = row.getCell(c);
                if (isWithStyle && cell != null) {
                    html.append(" style=\"").append(getStyle(wb, cell.getCellStyle())).append('"');
                }
                // DataFormatter gives the text as the sheet displays it, for example a formatted
                // number or date, and htmlEncode escapes it. A missing cell gives an empty td.
                html.append('>').append(cell == null ? "" : TextUtils.htmlEncode(formatter.formatCellValue(cell))).append("</td>");
            }
            html.append("</tr>");
        }
        return html.append("</table>").toString();
    }

    private static String getStyle(Workbook wb, CellStyle style) {
        HorizontalAlignment alignment = style.getAlignment();
        // Both centre modes map to center and RIGHT maps to right. Every other alignment, GENERAL
        // and JUSTIFY included, falls back to left.
        String align = alignment == HorizontalAlignment.CENTER || alignment == HorizontalAlignment.CENTER_SELECTION ? "center"
                : alignment == HorizontalAlignment.RIGHT ? "right" : "left";
        // The style holds only a font index, so the font itself is looked up in the workbook.
        boolean bold = wb.getFontAt(style.getFontIndex()).getBold();
        return "text-align:" + align + ";font-weight:" + (bold ? "bold" : "normal") + ";";
    }
}
