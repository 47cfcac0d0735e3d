package com.prisalin.yunshome.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import dalvik.system.DexFile;

/**
 * The host's DexFile: on Android it lists the classes of the APK, here those of the class path
 * (the app, its libraries and the tests). ARouter reads its route tables this way
 * (ClassUtils.getFileNameByPackageName), so the @Route providers register as on a device.
 * Registered for every test in robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowDexFileOfClassPath extends ShadowDexFile {

    private static List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    private static synchronized List<String> classNames() {
        if (classNames == null) {
            classNames = new ArrayList<>();
            for (String element : System.getProperty("java.class.path").split(File.pathSeparator)) {
                addClasses(new File(element));
            }
        }
        return classNames;
    }

    private static void addClasses(File element) {
        if (element.isDirectory()) {
            addDirectory(element, "");
        } else if (element.isFile()) {
            try (JarFile jar = new JarFile(element)) {
                for (ZipEntry entry : Collections.list(jar.entries())) {
                    addClass(entry.getName());
                }
                // a manifest-only jar (as surefire starts the tests) names the class path in its manifest
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
                if (classPath != null) {
                    for (String url : classPath.trim().split("\\s+")) {
                        addClasses(new File(java.net.URI.create(url).getPath()));
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                // not a jar
            }
        }
    }

    private static void addDirectory(File dir, String prefix) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addDirectory(child, prefix + child.getName() + "/");
            } else {
                addClass(prefix + child.getName());
            }
        }
    }

    private static void addClass(String path) {
        if (path.endsWith(".class") && !path.startsWith("META-INF")) {
            classNames.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
