/*
 * Shows a fixed list of payment attachments as a grid of square, rounded thumbnails, with no add
 * or delete cells. The constructor works out one cell width from the screen width, and getView
 * applies it to each newly inflated cell, so every cell is a square of that size. Recycled cells
 * keep that size and only have their image reloaded.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.ImgBean;
import com.syrenia.jinzhangtong.beans.PayBean;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;

import java.util.List;

public class PayPhoto2Adapter extends BaseAdapter {
    private static final int IMG_NUM = 10;
    private List<PayBean.AttachmentsBean> urlList;
    private Context mContext;
    private LayoutInflater inflater;
    private int mItemW;
    private View.OnClickListener mOnClickListener = v -> {
        int pos = (int) v.getTag();
    };

    public PayPhoto2Adapter(List<PayBean.AttachmentsBean> mList, Context mContext) {
        this.urlList = mList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        // Four columns share the screen width less the value dp2px returns for 50. For example, a
        // 1080-pixel screen with dp2px(50) returning 150 gives (1080 - 150) / 4 = 232 pixels per
        // side.
        mItemW = (ScreenDimenUtil.getInstance().getScreenWdith() - DpUtil.dp2px(50)) / 4;
    }

    public void setList(List<ImgBean> mList) {
        this.notifyDataSetChanged();
    }

    public List<PayBean.AttachmentsBean> getList() {
        return urlList;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_photo2, parent, false);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.img);
            // Inflating with the parent as root but without attaching gives the view layout params
            // of the parent's type, so they can be resized here before the first layout.
            ViewGroup.LayoutParams lp = convertView.getLayoutParams();
            lp.width = mItemW;
            lp.height = mItemW;
            convertView.setLayoutParams(lp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PayBean.AttachmentsBean imgBean = urlList.get(position);
        // Loads the attachment's thumbnail URL rather than a full image into the cell.
        GlideUtil.displayRound(mContext, imgBean.getThumb_url(), viewHolder.iv, 5, true);
        return convertView;
    }


    class ViewHolder {
        ImageView iv;
    }

}
