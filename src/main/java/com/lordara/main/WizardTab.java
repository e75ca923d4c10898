/*
 * Lists the wizard's tabs and the caption each is shown under. The navigation listeners find and
 * identify tabs by comparing against these captions.
 */
package com.lordara.main;

enum WizardTab {
    DISTRIBUTION_TYPE("Type"),
    GENERAL("General"),
    ORIGINS("Origins"),
    CACHE_BEHAVIORS("Cache Behavior"),
    STREAMING_DISTRIBUTION("Streaming Distribution");
    
    private final String title;
    
    private WizardTab(final String pTitle) {
        this.title = pTitle;
    }
    
    public final String getTitle() {
        return title;
    }
}
