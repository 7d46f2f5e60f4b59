/* Stand-in for Minecraft 1.21.11's RenderPipelines. */
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_10799 {
    /**
     * Only a name; the real pipeline also sets shaders and render state.
     */
    public static final RenderPipeline field_56883 = new RenderPipeline("gui_textured");
}
