/*
 * Adapts a list of ProvinceBean.Provinces for a spinner-style AdapterView, showing each entry's
 * name in a recycled spinner_item view.
 */
package com.allarel.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.allarel.cn.R;

import com.allarel.cn.Bean.ProvinceBean;

import java.util.List;

public class ProvinesAdapter extends BaseAdapter {
    private Context context;
    private List<ProvinceBean.Provinces> list;
    public ProvinesAdapter(Context context, List<ProvinceBean.Provinces> list) {
        // The caller's list is held by reference, so refilling it and calling notifyDataSetChanged
        // updates the spinner.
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
        // The id is the position itself. A refilled list with a different province at the same
        // index therefore keeps the same id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new view and holder are made only when there is nothing to recycle, and otherwise the
        // holder comes back from the view's tag.
        if(convertView == null){
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item,null);
            mHolder.textview = convertView.findViewById(R.id.textview);
            convertView.setTag(mHolder);
        }else {
            mHolder = (ViewHolder)convertView.getTag();
        }
        ProvinceBean.Provinces provinces = list.get(position);
        mHolder.textview.setText(provinces.getName());
        return convertView;
    }

    class ViewHolder{
        TextView textview;
    }
}
