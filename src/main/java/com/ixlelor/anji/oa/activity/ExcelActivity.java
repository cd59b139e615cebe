/*
 * Opens the spreadsheet file at the intent's data path and shows it as HTML in an XWalkView. Once
 * the runtime is ready, a worker thread reads the workbook with POI, converts it with
 * POIReadExcelToHtml and posts the HTML to a handler on the main thread. That handler loads the
 * HTML and closes the progress dialog that was opened before the thread started.
 */
package com.ixlelor.anji.oa.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlelor.anji.oa.R;
import com.ixlelor.anji.oa.utils.POIReadExcelToHtml;

import java.io.File;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.xwalk.core.XWalkActivity;
import org.xwalk.core.XWalkView;

public class ExcelActivity extends XWalkActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvToolBar)
    TextView tvToolBar;
    @BindView(R.id.wvMain)
    XWalkView wvMain;
    public ProgressDialog progressDialog;
    /**
     * Created without a Looper argument while the activity is being built, so handleMessage runs
     * on the main thread, where the view may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Loads with a null base url. The message object is the HTML string built by the
            // worker.
            wvMain.load(null, (String) msg.obj);
            closeProgressDialog();
        }
    };

    /**
     * XWalkActivity calls this once its runtime is ready.
     */
    @Override
    protected void onXWalkReady() {
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String htmlExcel = null;
                try {
                    String filePath = getIntent().getData().getPath();
                    // Opened read-only with no password. WorkbookFactory returns an XSSF workbook
                    // for xlsx content and an HSSF workbook for xls.
                    Workbook wb = WorkbookFactory.create(new File(filePath), null, true);
                    if (wb instanceof XSSFWorkbook) {
                        XSSFWorkbook xWb = (XSSFWorkbook) wb;
                        htmlExcel = POIReadExcelToHtml.getExcelInfo(xWb, true);
                    } else if (wb instanceof HSSFWorkbook) {
                        HSSFWorkbook hWb = (HSSFWorkbook) wb;
                        htmlExcel = POIReadExcelToHtml.getExcelInfo(hWb, true);
                    }
                    wb.close();
                    Message message = handler.obtainMessage();
                    message.obj = htmlExcel;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on the worker thread even when reading throws, so a file that cannot be
                    // read does not leave the dialog showing.
                    closeProgressDialog();
                }
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        tvToolBar.setText("Excel文档");
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }

    /**
     * Exceptions are printed and swallowed. If showing fails, progressDialog keeps its earlier
     * value.
     */
    public void showProgressDialog() {
        try {
            progressDialog = ProgressDialog.show(this, getString(R.string.app_name), "请稍候...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also catches the exception thrown when no dialog was ever created.
     */
    public void closeProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
