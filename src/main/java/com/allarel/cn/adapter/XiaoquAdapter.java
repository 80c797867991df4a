/*
 * Adapts a list of XiaoquBean.Courts for a spinner-style AdapterView. Each row shows the court
 * title in a recycled spinner_item view and uses the court id as its item id.
 */
package com.allarel.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.allarel.cn.R;

import com.allarel.cn.Bean.XiaoquBean;

import java.util.List;

public class XiaoquAdapter extends BaseAdapter {
    private Context context;
    private List<XiaoquBean.Courts> list;
    public XiaoquAdapter(Context context, List<XiaoquBean.Courts> list) {
        // The list is kept by reference, so the caller can refill it and then notify the adapter.
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The court id, as CityAdapter uses the code.
        return list.get(position).getCourt_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // When there is no recycled view, a row is inflated and its TextView is saved in a holder
        // on the tag. A reused view gives that holder back, so only the text is set.
        if(convertView == null){
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item,null);
            mHolder.textview = convertView.findViewById(R.id.textview);
            convertView.setTag(mHolder);
        }else {
            mHolder = (ViewHolder)convertView.getTag();
        }
        XiaoquBean.Courts courts = list.get(position);
        mHolder.textview.setText(courts.getCourt_title());
        return convertView;
    }

    class ViewHolder{
        TextView textview;
    }
}
