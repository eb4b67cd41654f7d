/*
 * Reports the platform this build targets, always the fixed string neoforge.
 */
package architectury_inject_ingen_genes_common_87defcff8b514e14ba5f28ec3b9dd13f_eeee1f12273991fa7a5fb7847e5aec8923d91504ecd862b6755880680dcfa80eingen_genescommon2019devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
