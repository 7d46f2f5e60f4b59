/*
 * Stand-in for Minecraft 1.21.11's client main. Options: --gameDir DIR, --no-world, and the
 * player's motion: --walking, --riding or --gliding (it moves by itself; standing otherwise).
 */
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

public class Main {
    public static void main(String[] args) {
        List<String> list = Arrays.asList(args);
        int dir = list.indexOf("--gameDir");
        if (dir >= 0) FabricLoader.gameDir = Path.of(list.get(dir + 1));
        String motion = "standing";
        for (String m : new String[] {"walking", "riding", "gliding"}) {
            if (list.contains("--" + m)) motion = m;
        }
        new class_310(list.contains("--no-world") ? null : motion).method_1514();
    }
}
