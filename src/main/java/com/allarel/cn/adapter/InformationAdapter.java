/*
 * Binds news items into a BaseQuickAdapter list. Each row shows either a one-picture block or a
 * three-picture strip, chosen by pic_type, and loads the pictures with Glide from a fixed CDN base
 * plus the item's paths. It fills in the title, read count, summary, formatted creation time, a
 * category label by news_type, and the current community title from AppContext. A tap opens a
 * detail web page whose query carries the item id, token and user id.
 */
package com.allarel.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.allarel.cn.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allarel.cn.AppContext.AppContext;
import com.allarel.cn.Bean.InformationBean;
import com.allarel.cn.activity.WebActivity;
import com.allarel.cn.utils.DateUtil;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<InformationBean.Information, BaseViewHolder> {

    public InformationAdapter(int layoutResId, @Nullable List<InformationBean.Information> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final InformationBean.Information item) {
        final int pic_type = item.getPic_type();
        LinearLayout pic3 = holder.itemView.findViewById(R.id.pic3);
        RelativeLayout pic1 = holder.itemView.findViewById(R.id.reader_pic1);
        // Only pic_type 1 shows the single-picture block, and any other value, 0 included, shows
        // the three-picture strip.
        if (pic_type == 1) {
            pic1.setVisibility(View.VISIBLE);
            pic3.setVisibility(View.GONE);
        }else {
            pic1.setVisibility(View.GONE);
            pic3.setVisibility(View.VISIBLE);
        }
        // All four image loads run whatever pic_type is, so the hidden block's ImageViews also
        // receive their pictures.
        Glide.with(mContext).load("https://cdn.community-app.example/"+item.getPic_1()).into((ImageView) holder.itemView.findViewById(R.id.pic1));
        Glide.with(mContext).load("https://cdn.community-app.example/"+item.getPic_1()).into((ImageView) holder.itemView.findViewById(R.id.pic3_1));
        Glide.with(mContext).load("https://cdn.community-app.example/"+item.getPic_2()).into((ImageView) holder.itemView.findViewById(R.id.pic3_2));
        Glide.with(mContext).load("https://cdn.community-app.example/"+item.getPic_3()).into((ImageView) holder.itemView.findViewById(R.id.pic3_3));
        holder.setText(R.id.title,item.getTitle());
        // Concatenating with "" turns the value into text before setText. A null summary on the
        // next line would show as the text null.
        holder.setText(R.id.reader,item.getRead_num()+"");
        holder.setText(R.id.content,item.getContent_short()+"");
        holder.setText(R.id.time,DateUtil.getDateToString(item.getCreate_time()));

        // Each news_type from 1 to 4 sets its own label. Any other value sets nothing, so a
        // recycled row keeps the label from its previous bind.
        if (item.getNews_type() == 1) {
            holder.setText(R.id.xiaoqu,"物业资讯");
        }
        if (item.getNews_type() == 2) {
            holder.setText(R.id.xiaoqu,"小区动态");
        }
        if (item.getNews_type() == 3) {
            holder.setText(R.id.xiaoqu,"业委公示");
        }
        if (item.getNews_type() == 4) {
            holder.setText(R.id.xiaoqu,"业委公告");
        }

        // The same court title, read from AppContext on every bind, appears on every row.
        holder.setText(R.id.text, AppContext.getXiaoqu(mContext).getCourt_title());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title is passed empty. The query holds news_id, the token, user_id, and
                // the fixed values app_id=3 and sign=android.
                WebActivity.startWebView(mContext, "","https://cdn.community-app.example/webview/news_detail.html?news_id="+item.getId()+"&token="+ AppContext.getToken_2(mContext)+"&user_id="+AppContext.getUserInfo(mContext).getUser_id()+"&app_id=3&sign=android");
            }
        });
    }
}
