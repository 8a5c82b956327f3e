/*
 * Lists six ML feature kinds as enum constants; ordinals follow declaration order, so inserting or
 * reordering constants changes existing ordinal values.
 */
package app.mlkit.feature;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * 支持的内部ML功能类型。
 */
@KeepForSdk
public enum MlFeatureType {

    @NonNull FACE_DETECTION,
    @NonNull SMART_REPLY,
    @KeepForSdk @NonNull TRANSLATE,

    /** 实体提取工具。 */
    @KeepForSdk
    @NonNull
    ENTITY_EXTRACTION,


    @KeepForSdk
    @NonNull
    TOXICITY_DETECTION,

    @KeepForSdk @NonNull IMAGE_CAPTIONING
}
