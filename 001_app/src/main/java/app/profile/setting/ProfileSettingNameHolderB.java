package app.profile.setting;

// Class name kept as a string.
public final class ProfileSettingNameHolderB {
    /**
     * Plain string, so renaming that class does not update it.
     */
    public static String className = "com.dordenix.garvelor.ui.profile.setting.e";
}
