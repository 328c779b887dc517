package org.ralnezo.tt.ynwx;

/** xml 相关
 */
public final class R$xml {
    /**
     * Private constructor keeps this holder of static IDs from being instantiated.
     */
    private R$xml(){
    }

    public static final int bd_file_paths = 0x7f0e0000;

    public static final int gdt_file_path = 0x7f0e0001;

    public static final int pangle_file_paths = 0x7f0e0002;

}
