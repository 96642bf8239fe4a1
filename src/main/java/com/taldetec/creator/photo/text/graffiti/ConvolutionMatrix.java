package com.taldetec.creator.photo.text.graffiti;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A square kernel and the 3x3 convolution that applies it to a bitmap.
 */
public class ConvolutionMatrix {
    /**
     * Each weighted sum is divided by Factor.
     */
    public double Factor = 1;
    private final double[][] matrix;

    public ConvolutionMatrix(int size) {
        matrix = new double[size][size];
    }

    /**
     * Copies the kernel weights, row by row.
     */
    public void applyConfig(double[][] config) {
        for (int row = 0; row < matrix.length; row++) {
            System.arraycopy(config[row], 0, matrix[row], 0, matrix.length);
        }
    }

    /**
     * Returns a new bitmap of src's size. Each colour channel of an inner pixel is the
     * kernel-weighted sum of its 3x3 neighbourhood divided by Factor, clamped to 0..255; alpha is
     * the pixel's own. The one-pixel border keeps src's pixels.
     */
    public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrix matrix) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] result = pixels.clone();
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                double red = 0, green = 0, blue = 0;
                for (int row = 0; row < 3; row++) {
                    for (int column = 0; column < 3; column++) {
                        int pixel = pixels[(y + row - 1) * width + x + column - 1];
                        double weight = matrix.matrix[row][column];
                        red += Color.red(pixel) * weight;
                        green += Color.green(pixel) * weight;
                        blue += Color.blue(pixel) * weight;
                    }
                }
                result[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]),
                        clamp(red / matrix.Factor), clamp(green / matrix.Factor), clamp(blue / matrix.Factor));
            }
        }
        return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }
}
