package com.syrenia.jinzhangtong.adapter;

import android.content.Context;

/**
 * The user's own activity reports: the rows of MovableListAdapter with their edit (btn_edit) and
 * delete (btn_del) buttons shown.
 */
public class MyMovableListAdapter extends MovableListAdapter {

    public MyMovableListAdapter(Context context) {
        super(context);
        mEditable = true;
    }
}
