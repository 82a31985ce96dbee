/*
 * Backs an editable photo grid whose list holds image entries (type 0), followed by an add
 * placeholder (type 1) while there is room. insertItem adds images and keeps the placeholder last,
 * and each image's delete button removes it while its listener puts the placeholder back. Once the
 * list holds IMG_NUM images, the placeholder is dropped. Taps on the placeholder go to the
 * OnAddClickListener, and getRealList returns the entries without the placeholder.
 */
package com.syrenia.jinzhangtong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrenia.jinzhangtong.R;
import com.syrenia.jinzhangtong.beans.ImgBean;
import com.syrenia.jinzhangtong.utils.DpUtil;
import com.syrenia.jinzhangtong.utils.GlideUtil;
import com.syrenia.jinzhangtong.utils.ScreenDimenUtil;

import java.util.ArrayList;
import java.util.List;

public class PayPhotoAdapter extends BaseAdapter {
    /**
     * Upper limit on image entries, 10 unless the four-argument constructor passes another sum. A
     * list of IMG_NUM + 1 entries means the grid is full and carries a placeholder that must go.
     */
    private int IMG_NUM = 10;
    private List<ImgBean> urlList;
    /**
     * Reused by every getRealList call, so a list returned earlier is cleared and refilled by the
     * next call.
     */
    List<ImgBean> temp = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OnAddClickListener mOnAddClickListener;
    private int mItemW;
    private View.OnClickListener mOnClickListener = v -> {
        int pos = (int) v.getTag();
        urlList.remove(pos);
        // Puts the placeholder back when the delete left room and the last entry is an image. For
        // example, with IMG_NUM 10 and ten images, deleting one leaves nine and appends the
        // placeholder, giving ten entries.
        if (urlList.size() < IMG_NUM && urlList.get(urlList.size() - 1).getType() != 1) {
            ImgBean bean = new ImgBean(1);
            urlList.add(bean);
        }
        notifyDataSetChanged();
    };//删除某条数据

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.mOnAddClickListener = onAddClickListener;
    }

    public PayPhotoAdapter(List<ImgBean> mList, Context mContext) {
        this.urlList = mList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        mItemW = (ScreenDimenUtil.getInstance().getScreenWdith() - DpUtil.dp2px(90)) / 3;
    }

    public PayPhotoAdapter(List<ImgBean> mList, Context mContext, int num, int sum) {
        this.IMG_NUM = sum;
        this.urlList = mList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        // The column count comes from num. For example, num 4 on a 1080-pixel screen with
        // dp2px(40) returning 120 gives (1080 - 120) / 4 = 240 pixels.
        mItemW = (ScreenDimenUtil.getInstance().getScreenWdith() - DpUtil.dp2px(40)) / num;
        // delete listener that also re-adds the "add" item when the list became empty
        mOnClickListener = v -> {
            int pos = (int) v.getTag();
            urlList.remove(pos);
            // Because of short-circuit evaluation, get is only reached when at least one entry
            // remains.
            if (urlList.size() < IMG_NUM && (urlList.size() == 0 || urlList.get(urlList.size() - 1).getType() != 1)) {
                ImgBean bean = new ImgBean(1);
                urlList.add(bean);
            }
            notifyDataSetChanged();
        };
    }

    /**
     * Forwards taps on the placeholder, and does nothing until setOnAddClickListener has been
     * called.
     */
    private View.OnClickListener mAddOnClickListener = v -> {
        if (mOnAddClickListener != null) {
            mOnAddClickListener.onAdd();
        }
    };

    public void setList(List<ImgBean> mList) {
        this.urlList = mList;
        // A list of IMG_NUM + 1 entries counts as full, so its last entry is removed from the
        // caller's list itself.
        if (urlList.size() == IMG_NUM + 1) {
            urlList.remove(urlList.size() - 1);
        }
        this.notifyDataSetChanged();
    }

    public void insertItem(ImgBean imgBean) {
        // Inserting before the last entry keeps the placeholder at the end, so the list must not
        // be empty. When this fills the grid, for example the tenth image with IMG_NUM 10 giving
        // eleven entries, the trailing placeholder is removed.
        urlList.add(urlList.size() - 1, imgBean);
        if (urlList.size() == IMG_NUM + 1) {
            urlList.remove(urlList.size() - 1);
        }
        this.notifyDataSetChanged();
    }

    public List<ImgBean> getList() {
        return urlList;
    }

    public List<ImgBean> getRealList() {
        temp.clear();
        temp.addAll(urlList);
        // Drops a trailing placeholder, so three images plus the placeholder give a three-entry
        // list. A list exactly IMG_NUM + 1 long is copied whole.
        if (temp.size() != IMG_NUM + 1 && temp.get(temp.size() - 1).getType() == 1) {
            temp.remove(temp.size() - 1);
        }
        return temp;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.add_iv = (ImageView) convertView.findViewById(R.id.iv_add);
            viewHolder.btn_del = (ImageView) convertView.findViewById(R.id.btn_del);
            viewHolder.ll_video = convertView.findViewById(R.id.ll_video);
            viewHolder.videoname = (TextView) convertView.findViewById(R.id.videoname);
            ViewGroup.LayoutParams lp = convertView.getLayoutParams();
            lp.width = mItemW;
            lp.height = mItemW;
            convertView.setLayoutParams(lp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImgBean imgBean = urlList.get(position);
        // Placeholder cells show only the add icon, and each visibility is set explicitly because
        // a recycled view may carry an image cell's state.
        if (imgBean.getType() == 1) {
            viewHolder.add_iv.setVisibility(View.VISIBLE);
            viewHolder.iv.setVisibility(View.GONE);
            viewHolder.btn_del.setVisibility(View.GONE);
            viewHolder.ll_video.setVisibility(View.GONE);
            viewHolder.add_iv.setOnClickListener(mAddOnClickListener);
        } else if (imgBean.getType() == 0) {
            viewHolder.add_iv.setVisibility(View.GONE);
            viewHolder.iv.setVisibility(View.VISIBLE);
            viewHolder.btn_del.setVisibility(View.VISIBLE);
            GlideUtil.displayRound(mContext, imgBean.getUrl(), viewHolder.iv, 5, true);
            if (imgBean.getIs_video() == 1) {
                viewHolder.ll_video.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(imgBean.getName()))
                    viewHolder.videoname.setText(imgBean.getName());
            } else {
                viewHolder.ll_video.setVisibility(View.GONE);
            }
            viewHolder.btn_del.setOnClickListener(mOnClickListener);
            // The position is stored on each bind because the cell may be recycled for another
            // row. The delete listener reads it to know which entry to remove.
            viewHolder.btn_del.setTag(position);
        }
        return convertView;
    }


    class ViewHolder {
        ImageView iv;
        ImageView add_iv;
        ImageView btn_del;
        View ll_video;
        TextView videoname;
    }

    public interface OnAddClickListener {
        void onAdd();
    }
}
