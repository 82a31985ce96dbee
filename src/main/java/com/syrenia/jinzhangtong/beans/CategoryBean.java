/*
 * Describes a category tab with its title and a list of sub-categories, each of which can be
 * written to and read from a Parcel. ProductCateGoryBean's Parcel constructor and writeToParcel
 * handle the same three fields in the same order: id, title, sel. That shared order is what makes
 * the round trip work.
 */
package com.syrenia.jinzhangtong.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One product category tab with its sub-categories.
 */
public class CategoryBean {

    private String title;
    /**
     * Null until set; only the elements are Parcelable, not this outer bean.
     */
    private List<ProductCateGoryBean> product_categorys;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ProductCateGoryBean> getProduct_categorys() {
        return product_categorys;
    }

    public void setProduct_categorys(List<ProductCateGoryBean> product_categorys) {
        this.product_categorys = product_categorys;
    }

    /**
     * One sub-category; sel marks the one shown. Parcelable: the list goes into the fragment's
     * arguments.
     */
    public static class ProductCateGoryBean implements Parcelable {

        private String id;
        private String title;
        private boolean sel;

        public ProductCateGoryBean() {
        }

        /**
         * Must read the fields in the order writeToParcel wrote them; a mismatch would shift title
         * into id.
         */
        protected ProductCateGoryBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            // sel travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back
            // as true.
            sel = in.readByte() != 0;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeByte((byte) (sel ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0 is returned.
            return 0;
        }

        /**
         * Parcel and Bundle use the static CREATOR to rebuild instances; newArray lets them build
         * typed arrays for lists.
         */
        public static final Creator<ProductCateGoryBean> CREATOR = new Creator<ProductCateGoryBean>() {
            @Override
            public ProductCateGoryBean createFromParcel(Parcel in) {
                return new ProductCateGoryBean(in);
            }

            @Override
            public ProductCateGoryBean[] newArray(int size) {
                return new ProductCateGoryBean[size];
            }
        };
    }
}
