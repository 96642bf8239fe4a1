package com.taldetec.creator.photo.text.graffiti;

/**
 * The pictures the editors' grids list, as drawable ids. Every array has the same length, since
 * a colour grid position also indexes hairs, overlays and vintage.
 */
public class Constants {
    // MakeOver
    static int[] SixPacks = {R.drawable.sixpack_1, R.drawable.sixpack_2, R.drawable.sixpack_3};
    static int[] EightPacks = {R.drawable.eightpack_1, R.drawable.eightpack_2, R.drawable.eightpack_3};
    static int[] Chest = {R.drawable.chest_1, R.drawable.chest_2, R.drawable.chest_3};
    static int[] Tattos = {R.drawable.tattoo_1, R.drawable.tattoo_2, R.drawable.tattoo_3};
    static int[] Bicep = {R.drawable.bicep_1, R.drawable.bicep_2, R.drawable.bicep_3};
    // Accessoreis1
    static int[] Glasses = {R.drawable.glasses_1, R.drawable.glasses_2, R.drawable.glasses_3};
    static int[] Caps = {R.drawable.cap_1, R.drawable.cap_2, R.drawable.cap_3};
    static int[] Tie = {R.drawable.tie_1, R.drawable.tie_2, R.drawable.tie_3};
    static int[] Earring = {R.drawable.earring_1, R.drawable.earring_2, R.drawable.earring_3};
    // Blend textures of Man_Style, Over_Lay and Vintage
    static int[] hairs = {R.drawable.hair_texture_1, R.drawable.hair_texture_2, R.drawable.hair_texture_3};
    static int[] overlays = {R.drawable.overlay_1, R.drawable.overlay_2, R.drawable.overlay_3};
    static int[] vintage = {R.drawable.vintage_1, R.drawable.vintage_2, R.drawable.vintage_3};
    // Man_Style, Over_Lay and Vintage
    static int[] Moustache = {R.drawable.moustache_1, R.drawable.moustache_2, R.drawable.moustache_3};
    static int[] Beard = {R.drawable.beard_1, R.drawable.beard_2, R.drawable.beard_3};
    static int[] EyeBros = {R.drawable.eyebrow_1, R.drawable.eyebrow_2, R.drawable.eyebrow_3};
    static int[] Eyes = {R.drawable.eye_1, R.drawable.eye_2, R.drawable.eye_3};
    // Colour textures of every colour grid
    static int[] hair_Color = {R.drawable.hair_color_1, R.drawable.hair_color_2, R.drawable.hair_color_3};
}
