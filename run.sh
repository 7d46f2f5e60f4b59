#!/usr/bin/env bash
# Starts the stand-in game with the mod (see README): builds first when the jars are missing.
# Options: --gameDir DIR, --no-world, --walking, --riding, --gliding.
set -e
cd "$(dirname "$0")"
[ -f mod/target/fpsreducer.jar ] && [ -f mod/target/classpath.txt ] || mvn -B -q package -DskipTests
exec java -javaagent:stubs/target/fpsreducer-stubs.jar -cp "mod/target/fpsreducer.jar:$(cat mod/target/classpath.txt)" net.minecraft.client.main.Main "$@"
