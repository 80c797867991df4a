/*
 * Feeds a list of CityBean.City rows to a spinner-style AdapterView. Each row shows the entry's
 * name in a spinner_item layout, and its code serves as the row id. Row views are inflated once
 * and then reused through a holder kept in the view's tag.
 */
package com.allarel.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.allarel.cn.R;

import com.allarel.cn.Bean.CityBean;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
    private Context context;
    private List<CityBean.City> list;
    public AreaAdapter(Context context, List<CityBean.City> list) {
        // The caller's list is kept by reference and not copied, so later changes to it appear
        // after notifyDataSetChanged.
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
        // The code, as in CityAdapter.
        return list.get(position).getCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A null convertView means there is no row to reuse, so one is inflated and its TextView
        // is cached in a holder set as the tag. Otherwise the tag returns that holder with no
        // further findViewById.
        if(convertView == null){
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item,null);
            mHolder.textview = convertView.findViewById(R.id.textview);
            convertView.setTag(mHolder);
        }else {
            mHolder = (ViewHolder)convertView.getTag();
        }
        CityBean.City city = list.get(position);
        mHolder.textview.setText(city.getName());
        return convertView;
    }

    class ViewHolder{
        TextView textview;
    }
}
