package com.taldetec.creator.photo.text.graffiti;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import jp.com.appshorts.magic.blurr.GPUImageFilter;
import jp.com.appshorts.magic.blurr.GPUImageSharpenFilter;

/**
 * The filters the sharpen screen offers, the dialog that chooses one, and the seek bar's link to
 * the chosen filter's parameter.
 */
public class GPUImageFilterTools {

    public enum FilterType {
        SHARPEN
    }

    /**
     * Lists the filter types and hands a new filter of the chosen one to the listener.
     */
    public static void showDialog(final Context context, final OnGpuImageFilterChosenListener listener) {
        final FilterType[] types = FilterType.values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name();
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.choose_filter)
                .setItems(names, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onGpuImageFilterChosenListener(createFilterForType(context, types[which]));
                    }
                })
                .show();
    }

    /**
     * A new filter of the given type; SHARPEN is the only one.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        return new GPUImageSharpenFilter();
    }

    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }

    /**
     * Maps the seek bar's progress onto the filter's parameter, where it has one.
     */
    public static class FilterAdjuster {
        private final GPUImageSharpenFilter sharpen;

        public FilterAdjuster(GPUImageFilter filter) {
            sharpen = filter instanceof GPUImageSharpenFilter ? (GPUImageSharpenFilter) filter : null;
        }

        public boolean canAdjust() {
            return sharpen != null;
        }

        /**
         * Progress 0 to 100 gives a sharpness from -4 to 4; 50 leaves the picture as it is.
         */
        public void adjust(int percentage) {
            if (sharpen != null) {
                sharpen.setSharpness(-4.0f + 8.0f * percentage / 100);
            }
        }
    }
}
