/*
 * Shows how to chain input checks: each VerifyUtils call runs only if every earlier one passed, so
 * at most one toast appears, for the first failing check. The checks run from onCreate on fixed
 * sample strings against the rule ^\w{1,20}$. Because needVerifyObject is never assigned, the last
 * check fails with its blank message whenever it is reached.
 */
package com.ixlelor.anji.oa.inputVerification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class VerifySampleActivity extends Activity {

    private Context mContext;
    /**
     * Stays null here, so doVerify4Object treats it as blank.
     */
    private Object needVerifyObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        doVerify();
    }

    //    最佳实现，在需验证的地方添加如下类似实现
    private boolean doVerify() {
//        适用于需验证的控件为一个的时候
        boolean result = VerifyUtils.doVerifyRequired(mContext, "莉诺雅", "^\\w{1,20}$", "名字不能为空", "名字格式或长度不正确");
        // Each later check sits inside the previous success branch, so one failure stops the
        // chain.
        if (result) {
//            适用于需验证的控件为一个，且这个控件需要验证的顺序为第2个的时候，即前面的都验证成功了，跳过前一个，验证当前这个，
//            若验证还是成功的话，进行下一个验证
            result = VerifyUtils.doVerifyRequired(mContext, "莉诺雅", "^\\w{1,20}$", "名字不能为空", "名字格式或长度不正确");
            if (result) {
//                适用仨
                result = VerifyUtils.doVerifyRequired(mContext, "莉诺雅", "^\\w{1,20}$", "名字不能为空", "名字格式或长度不正确");
                if (result) {
//                    可选内容，该内容可留空，也可填写，但是填写后必须得符合规则
                    result = VerifyUtils.doVerifyOptional(mContext, "莉诺雅", "^\\w{1,20}$", "名字格式或长度不正确");
                    if (result) {
//                        若有其它控件验证
                        result = VerifyUtils.doVerify4Object(mContext, needVerifyObject, "needVerifyObject不能为空");
                    }
                }
            }
        }

        // True only if every check in the chain passed.
        return result;
    }
}
