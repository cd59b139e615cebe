package com.ixlelor.anji.oa;

import static com.ixlelor.anji.oa.OaTestSupport.click;
import static com.ixlelor.anji.oa.OaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlelor.anji.oa.activity.ExcelActivity;
import com.ixlelor.anji.oa.activity.MainActivity;
import com.ixlelor.anji.oa.application.MyApplication;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndExcelTest {

    @Test
    public void settingsShowUserAndVersionCleanCacheAndLogOut() throws Exception {
        OaTestSupport.logIn("lisi", "654321");
        // commit writes synchronously, so the "token_oa" key holds the token before MainActivity
        // is built; the log-out step later expects this same key to be gone.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("token_oa", Context.MODE_PRIVATE);
        prefs.edit().putString("token_oa", MyApplication.token).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag("设置");
        // Idling the main looper lets the tab switch finish its fragment transaction, so the
        // fragment tagged 设置 has a view to search below.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = activity.getSupportFragmentManager().findFragmentByTag("设置").getView();
        assertEquals("李四", ((TextView) tab.findViewById(R.id.tvName)).getText().toString());
        assertEquals("财务科", ((TextView) tab.findViewById(R.id.tvDepartment)).getText().toString());
        assertEquals("版本1.0", ((TextView) tab.findViewById(R.id.tvVersion)).getText().toString());

        click(tab.findViewById(R.id.tvClean));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        click(tab.findViewById(R.id.tvGo));
        assertNull(prefs.getString("token_oa", null));
        assertNull(MyApplication.token);
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds the same three-row sheet in whichever workbook type it is given, so the two files
     * differ only in format: a bold centred header, a number with a display format, and a merged
     * row whose text holds angle brackets.
     */
    private static File workbookFile(Workbook wb, String name) throws Exception {
        Sheet sheet = wb.createSheet("报销");
        CellStyle header = wb.createCellStyle();
        Font bold = wb.createFont();
        bold.setBold(true);
        header.setFont(bold);
        header.setAlignment(HorizontalAlignment.CENTER);
        Row row = sheet.createRow(0);
        row.createCell(0).setCellValue("姓名");
        row.getCell(0).setCellStyle(header);
        row.createCell(1).setCellValue("金额");
        row = sheet.createRow(1);
        row.createCell(0).setCellValue("张三");
        CellStyle money = wb.createCellStyle();
        // With #,##0.00 the value 1234.5 appears as 1,234.50 in the expected HTML, so the cell
        // text must come through the format, not the raw double.
        money.setDataFormat(wb.createDataFormat().getFormat("#,##0.00"));
        row.createCell(1).setCellValue(1234.5);
        row.getCell(1).setCellStyle(money);
        // Row 2 merged over columns 0 to 1 must show as one cell with colspan 2, and its < and >
        // must come out as &lt; and &gt;.
        sheet.createRow(2).createCell(0).setCellValue("合计<全部>");
        sheet.addMergedRegion(new CellRangeAddress(2, 2, 0, 1));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        return file;
    }

    /**
     * Opens the file as Android does for the VIEW intent that the manifest's filter takes.
     */
    private static ExcelActivity open(File file, String mimeType) {
        // get(0) throws if no activity matches, and the name check makes sure ExcelActivity is the
        // first match for this URI and MIME type, not just startable directly.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), mimeType);
        assertEquals(ExcelActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name);
        return Robolectric.buildActivity(ExcelActivity.class, intent).setup().get();
    }

    private static String loadedHtml(ExcelActivity activity) throws Exception {
        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.wvMain));
        // waitFor idles the main looper between checks so the activity's posted work can run, and
        // fails after 15 s if no HTML is ever loaded.
        waitFor(() -> webView.getLastLoadDataWithBaseURL() != null);
        return webView.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void excelFilesShowAsHtmlTables() throws Exception {
        // One string serves both formats: cells with no style of their own still get
        // text-align:left and font-weight:normal.
        String expected = "<table border=\"1\" cellspacing=\"0\">"
                + "<tr><td style=\"text-align:center;font-weight:bold;\">姓名</td><td style=\"text-align:left;font-weight:normal;\">金额</td></tr>"
                + "<tr><td style=\"text-align:left;font-weight:normal;\">张三</td><td style=\"text-align:left;font-weight:normal;\">1,234.50</td></tr>"
                + "<tr><td rowspan=\"1\" colspan=\"2\" style=\"text-align:left;font-weight:normal;\">合计&lt;全部&gt;</td></tr></table>";
        File xlsx = workbookFile(new XSSFWorkbook(), "sheet.xlsx");
        assertEquals(expected, loadedHtml(open(xlsx, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")));
        File xls = workbookFile(new HSSFWorkbook(), "sheet.xls");
        ExcelActivity activity = open(xls, "application/vnd.ms-excel");
        assertEquals(expected, loadedHtml(activity));
        assertEquals("Excel文档", ((TextView) activity.findViewById(R.id.tvToolBar)).getText().toString());
    }

    @Test
    public void fileThatIsNoWorkbookLoadsNothing() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.xls");
        Files.write(text.toPath(), "no workbook".getBytes("UTF-8"));
        ExcelActivity activity = open(text, "application/vnd.ms-excel");
        // A file that does not parse still ends with the progress dialog hidden; waiting for that,
        // and not for HTML, shows the load has finished before the check that nothing reached the
        // web view.
        waitFor(() -> activity.progressDialog != null && !activity.progressDialog.isShowing());
        assertNull(shadowOf((WebView) activity.findViewById(R.id.wvMain)).getLastLoadDataWithBaseURL());
    }
}
