/*
 * A Robolectric runner whose sandboxes can each load the native library themselves. The static
 * injector swaps in OwnLibrariesSandboxBuilder, which builds each AndroidSandbox around a fresh
 * OwnLibrariesClassLoader. When app code in that sandbox calls System.loadLibrary, the JVM asks
 * that loader's findLibrary for a path. The loader answers with a private temporary copy of the
 * library file.
 */
package com.galnetra.ddd.test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.inject.Inject;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ResourcesMode;
import org.robolectric.annotation.SQLiteMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.SandboxManager;
import org.robolectric.internal.bytecode.ShadowProviders;
import org.robolectric.internal.bytecode.ClassInstrumentor;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.util.inject.Injector;

/**
 * Robolectric runner whose sandbox class loaders each load their own copy of a native library
 * found on java.library.path (e.g. the libS3DApi stand-in), so that the app's
 * System.loadLibrary works in every sandbox of a test JVM (the JVM binds one library file to one
 * class loader only).
 */
public class NativeLibraryTestRunner extends RobolectricTestRunner {

    /**
     * Starting from defaultInjector() keeps Robolectric's other bindings, so only the sandbox
     * builder is replaced. The injector is static, so every runner instance in the JVM shares it.
     */
    private static final Injector INJECTOR = defaultInjector()
            .bind(SandboxManager.SandboxBuilder.class, OwnLibrariesSandboxBuilder.class)
            .build();

    public NativeLibraryTestRunner(Class<?> testClass) throws InitializationError {
        // Passing the injector here is what makes Robolectric build its sandboxes with
        // OwnLibrariesSandboxBuilder.
        super(testClass, INJECTOR);
    }

    public static class OwnLibrariesSandboxBuilder implements SandboxManager.SandboxBuilder {
        private final ClassInstrumentor classInstrumentor;
        private final ShadowProviders shadowProviders;
        private final AndroidSandbox.TestEnvironmentSpec testEnvironmentSpec;

        @Inject
        public OwnLibrariesSandboxBuilder(ClassInstrumentor classInstrumentor, ShadowProviders shadowProviders,
                                          AndroidSandbox.TestEnvironmentSpec testEnvironmentSpec) {
            this.classInstrumentor = classInstrumentor;
            this.shadowProviders = shadowProviders;
            this.testEnvironmentSpec = testEnvironmentSpec;
        }

        @Override
        public AndroidSandbox build(InstrumentationConfiguration config, Sdk runtimeSdk, Sdk compileSdk,
                                    ResourcesMode.Mode resourcesMode, SQLiteMode.Mode sqliteMode) {
            // Apart from the class loader, the arguments are the ones build receives. Each call
            // creates a new loader, so each sandbox gets its own library copy.
            return new AndroidSandbox(runtimeSdk, compileSdk, resourcesMode, testEnvironmentSpec,
                    new OwnLibrariesClassLoader(config, runtimeSdk, classInstrumentor), shadowProviders, sqliteMode);
        }
    }

    public static class OwnLibrariesClassLoader extends AndroidSandbox.SdkSandboxClassLoader {

        public OwnLibrariesClassLoader(InstrumentationConfiguration config, Sdk runtimeSdk,
                                       ClassInstrumentor classInstrumentor) {
            super(config, runtimeSdk, classInstrumentor);
        }

        @Override
        protected String findLibrary(String name) {
            // Maps the name to the platform's file name, for example "S3DApi" becomes
            // "libS3DApi.so" on Linux and "S3DApi.dll" on Windows.
            String fileName = System.mapLibraryName(name);
            // The directories are tried in path order, split on File.pathSeparator, and the first
            // one holding a regular file with that name wins.
            for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
                Path lib = new File(dir, fileName).toPath();
                if (Files.isRegularFile(lib)) {
                    try {
                        Path copy = Files.createTempFile(name, fileName);
                        // The copy stays while its loader may still use it and is removed only
                        // when the JVM exits normally.
                        copy.toFile().deleteOnExit();
                        Files.copy(lib, copy, StandardCopyOption.REPLACE_EXISTING);
                        return copy.toString();
                    } catch (IOException e) {
                        // If the copy fails, this returns the shared original, so only the first
                        // loader that loads it can bind it.
                        return lib.toString();
                    }
                }
            }
            // Returning null lets the JVM fall back to its own search of the system library paths.
            return null;
        }
    }
}
