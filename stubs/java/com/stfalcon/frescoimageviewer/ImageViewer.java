// Stand-in written for this project, not the stfalcon library (no registry serves it): only the
// Builder calls the app makes. show() opens the image at the start position full screen with Fresco.
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ImageViewer {

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private GenericDraweeHierarchyBuilder hierarchyBuilder;
        private int startPosition;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images;
        }

        public Builder<T> setCustomDraweeHierarchyBuilder(GenericDraweeHierarchyBuilder hierarchyBuilder) {
            this.hierarchyBuilder = hierarchyBuilder;
            return this;
        }

        public Builder<T> setStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Dialog show() {
            SimpleDraweeView view = new SimpleDraweeView(context);
            view.setBackgroundColor(Color.BLACK);
            if (hierarchyBuilder != null) {
                view.setHierarchy(hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).build());
            } else {
                view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            }
            view.setImageURI(String.valueOf(images.get(startPosition)));
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(view);
            dialog.show();
            return dialog;
        }
    }
}
