/*
 * Stand-in for the GPU image renderer's sharpen filter, which is not rebuilt here: it holds its
 * sharpness and draws nothing.
 */
package jp.com.appshorts.magic.blurr;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public float getSharpness() {
        return sharpness;
    }
}
