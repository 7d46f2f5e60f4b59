/*
 * Stand-in for the Fabric loader's mixin part (not the real loader): a Java agent that boots the
 * real Mixin library with a small service, adds the mixins configs named in fabric.mod.json and
 * applies them to the game's classes as they load.
 */
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * Unlike Fabric's Knot class loader, which runs Mixin on the classes it loads itself, this agent
 * hooks the JVM's class loading, so game classes loaded before premain adds the transformer are
 * never changed.
 */
public class MixinAgent {
    private static IMixinTransformer transformer;

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (String config : FabricLoader.modEntries("mixins")) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only the game's classes are targets; everything else loads untouched.
                if (loader == null || redefined != null || !(name.startsWith("net/minecraft/") || name.startsWith("com/mojang/"))) {
                    return null;
                }
                String dotted = name.replace('/', '.');
                byte[] result = transformer.transformClassBytes(dotted, dotted, bytes);
                if (result != bytes) System.out.println("[loader] mixins applied to " + dotted);
                return result;
            }
        });
    }

    /** Tells Mixin that this is the client, so the configs' "client" mixins apply. */
    public static class ClientSide extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
        @Override public void init() { }
        /**
         * The side is always CLIENT here, whereas Fabric reports the side it was launched on.
         */
        @Override public String getSideName() { return "CLIENT"; }
        @Override public Collection<IContainerHandle> getMixinContainers() { return null; }
    }

    /** The Mixin service: classes and bytes come from the application class loader. */
    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private static final Map<String, Object> PROPERTIES = new HashMap<>();
        private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();

        @Override public String getName() { return "FabricStandIn"; }
        @Override public boolean isValid() { return true; }
        @Override public IClassProvider getClassProvider() { return this; }
        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
        @Override public ITransformerProvider getTransformerProvider() { return null; }
        @Override public IClassTracker getClassTracker() { return null; }
        @Override public IMixinAuditTrail getAuditTrail() { return null; }
        @Override public Collection<String> getPlatformAgents() { return List.of(ClientSide.class.getName()); }
        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
        @Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }

        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) {
                transformer = factory.createTransformer();
            }
            super.offer(internal);
        }

        @Override public URL[] getClassPath() { return new URL[0]; }
        @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, LOADER); }
        @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }
        @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, LOADER); }

        @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
        @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }
        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
            try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                ClassNode node = new ClassNode();
                new ClassReader(in.readAllBytes()).accept(node, readerFlags);
                return node;
            }
        }

        private record Key(String name) implements IPropertyKey { }
        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @SuppressWarnings("unchecked")
        @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(((Key) key).name); }
        @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(((Key) key).name, value); }
        @SuppressWarnings("unchecked")
        @Override public <T> T getProperty(IPropertyKey key, T def) { return (T) PROPERTIES.getOrDefault(((Key) key).name, def); }
        @Override public String getPropertyString(IPropertyKey key, String def) { Object v = PROPERTIES.get(((Key) key).name); return v == null ? def : v.toString(); }
    }
}
