// Stand-in for TuSDK's TuEditActionType (the modules of its multiple-edit component).
package org.lasque.tusdk.modules.components.edit;

public enum TuEditActionType {
    TypeCuter, TypeFilter, TypeSticker, TypeSkin, TypeAdjust, TypeSmudge, TypeWipeFilter, TypeSharpness,
    TypeVignette, TypeAperture, TypeHolyLight
}
