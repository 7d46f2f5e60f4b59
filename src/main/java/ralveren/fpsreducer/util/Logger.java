/*
 * Wraps one slf4j logger that init() sets, with init(false) giving a logger that drops every line.
 * init must run before error or debug. debug reads Config.CURRENT on each call, so debugLog takes
 * effect at once, and it writes at info level with a [debug] prefix.
 */
package ralveren.fpsreducer.util;

import ralveren.fpsreducer.FpsReducer;
import ralveren.fpsreducer.config.Config;

import org.slf4j.LoggerFactory;

/**
 * The mod's log, through slf4j as the game logs. Debug lines are written only while debugLog is on.
 */
public class Logger {

    private static org.slf4j.Logger logger;

    public static void init(boolean enabled) {
        logger = enabled ? LoggerFactory.getLogger(FpsReducer.MODID) : org.slf4j.helpers.NOPLogger.NOP_LOGGER;
    }

    public static void error(String msg) {
        logger.error(msg);
    }

    public static void debug(String msg) {
        if (Config.CURRENT.debugLog) {
            logger.info("[debug] " + msg);
        }
    }
}
