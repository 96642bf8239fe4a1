/*
 * Stand-in for the GPU image renderer's filter, which draws through OpenGL ES and is not rebuilt
 * here: it holds no program and changes no pixels.
 */
package jp.com.appshorts.magic.blurr;

public class GPUImageFilter {
}
