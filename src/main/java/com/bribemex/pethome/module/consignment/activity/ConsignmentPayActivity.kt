/*
 * Shows the consignment payment layout; its only behaviour is opening the comment list route when
 * the all-comments text is tapped.
 */
package com.bribemex.pethome.module.consignment.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.bribemex.pethome.R
import kotlinx.android.synthetic.main.activity_consignment_pay.*

class ConsignmentPayActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consignment_pay)
        tv_all_comment.setOnClickListener(){
            // Navigation has no request code, so no result comes back to this screen.
            ARouter.getInstance().build("/home/consignment/comment").navigation()
        }
    }
}
