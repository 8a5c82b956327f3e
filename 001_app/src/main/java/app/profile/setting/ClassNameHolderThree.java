package app.profile.setting;

// Class name kept as a string.
public final class ClassNameHolderThree {
    /**
     * Plain string, so renaming that class does not update it.
     */
    public static String className = "v5.c3";
}
