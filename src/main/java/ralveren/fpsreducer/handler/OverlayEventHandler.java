/*
 * Runs on each overlay draw. While the HUD is enabled and shows something, it refreshes the Hud's
 * FPS and CPU figures at most once a second and draws it. secondStartNanoSec both paces the
 * refresh and serves as the time base of getCpuLoad. The other fields hold the previous CPU
 * sample, with -1 meaning there is none.
 */
package ralveren.fpsreducer.handler;

import ralveren.fpsreducer.config.Config;
import ralveren.fpsreducer.gui.Hud;
import ralveren.fpsreducer.gui.screen.GuiHudPosAdjuster;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.ThreadMXBean;

import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Draws the HUD every frame, and once a second hands it the frame rate and the CPU load.
 */
public class OverlayEventHandler {

    public static final OverlayEventHandler INSTANCE = new OverlayEventHandler();

    private final ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();
    private final OperatingSystemMXBean osBean = ManagementFactory.getOperatingSystemMXBean();
    /**
     * Time of the last refresh, used as the start of both the next one-second window and the next
     * load measurement.
     */
    private long secondStartNanoSec = 0;
    /**
     * CPU time at the last refresh, or -1 when there is no sample to measure from.
     */
    private long lastCpuNanoSec = -1;
    /**
     * The thread setting of the last sample. After a switch between client thread and whole
     * process, the next figure is n/a rather than a difference of two unrelated counters.
     */
    private int lastCpuUsageThread = -1;

    public void onRenderGameOverlay(class_332 guiGraphics) {
        final Config conf = Config.CURRENT;
        if (!conf.hudEnabled || conf.hudInfo == Config.HUD_INFO_DISABLED) {
            // The next load is measured afresh, not over the time the HUD was hidden.
            this.lastCpuNanoSec = -1;
            return;
        }
        final Hud hud = Hud.getInstance();
        final long now = System.nanoTime();
        // blink is true on the one frame per second that refreshes the data, and drawHud receives
        // it as well.
        final boolean blink = now - this.secondStartNanoSec >= 1_000_000_000L;
        if (blink) {
            hud.setFPSCPUData(class_310.method_1551().method_47599(), this.getCpuLoad(now));
            hud.updateHudText();
        }
        // The adjuster draws the HUD itself, above its own background.
        if (!(class_310.method_1551().field_1755 instanceof GuiHudPosAdjuster)) hud.drawHud(guiGraphics, blink);
    }

    /**
     * CPU time used since the last call over the time passed, in percent: of one CPU, or of all
     * CPUs with CPU_USAGE_TYPE_ALL_CPU_BASIS. Negative ("n/a") where it cannot be told yet.
     */
    private double getCpuLoad(long now) {
        final Config conf = Config.CURRENT;
        long cpuNanoSec = -1;
        if (conf.cpuUsageThread == Config.CPU_USAGE_THREAD_ALL) {
            // Whole-process CPU time exists only on the com.sun extension of the bean. Elsewhere
            // cpuNanoSec stays -1 and the HUD shows n/a.
            if (this.osBean instanceof com.sun.management.OperatingSystemMXBean sunBean) {
                cpuNanoSec = sunBean.getProcessCpuTime();
            }
        } else if (this.threadBean.isCurrentThreadCpuTimeSupported()) {
            // The HUD is drawn on the client thread.
            cpuNanoSec = this.threadBean.getCurrentThreadCpuTime();
        }
        double load = -1.0;
        if (cpuNanoSec >= 0 && this.lastCpuNanoSec >= 0 && this.lastCpuUsageThread == conf.cpuUsageThread) {
            // 200 ms of CPU time in a 1 s window gives 20. Whole-process time can exceed 100 when
            // several threads run, and the all-CPU basis divides by the processor count: 400 over
            // 8 processors gives 50.
            load = 100.0 * (cpuNanoSec - this.lastCpuNanoSec) / (now - this.secondStartNanoSec);
            if (conf.cpuUsageType == Config.CPU_USAGE_TYPE_ALL_CPU_BASIS) {
                load /= Runtime.getRuntime().availableProcessors();
            }
        }
        // The sample and the setting are stored even when the load was n/a, so the next call has a
        // base.
        this.lastCpuNanoSec = cpuNanoSec;
        this.lastCpuUsageThread = conf.cpuUsageThread;
        this.secondStartNanoSec = now;
        return load;
    }
}
