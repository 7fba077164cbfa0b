package com.ixnerex.fontly.ui.main

enum class AdditionalSettingsType {
    NONE, COLOR, OPACITY, CLIP;
    /*
    Возвращает NONE, если тип совпадает с текущим, иначе переданный тип.
     */
    fun switch(type: AdditionalSettingsType): AdditionalSettingsType =
        if (this == type) {
            NONE
        } else {
            type
        }

}
