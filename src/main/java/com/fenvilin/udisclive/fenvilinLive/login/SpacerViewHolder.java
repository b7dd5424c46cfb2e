package com.fenvilin.udisclive.fenvilinLive.login;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacerViewHolder extends RecyclerView.ViewHolder {

    public SpacerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
