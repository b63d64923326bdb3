/*
 * Makes services in Robolectric tests run their real lifecycle. Each start, stop, bind and unbind
 * keeps Robolectric's own recording and also posts the real work to the main looper, so the work
 * runs in call order once the looper runs. Static maps tie this together: running holds the one
 * live instance per component, started and connections decide when it may be destroyed, and
 * binders keeps onBind results for reuse. reset clears all of them between tests. Only components
 * that declared finds in the package manager get this treatment, after readLibraryManifests has
 * added the libraries' services.
 */
package com.quasanex.app.huov7;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.message.MessageSnapshotFlow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The host's part for services, as a device does it (Robolectric by itself only records the calls):
 * a service that the app starts (startService, startForegroundService) is created once, on the main
 * thread, and given each command; one that stopped itself is destroyed and made anew by the next start;
 * a bindService to a service that the app's manifest or a library's manifest declares is connected to
 * the real service's binder. Libraries' manifests are read from the folder named by -Daar.dir (the AAR
 * module's target/aar, set by the build). Take it with {@code @Config(shadows = HostServices.class)}.
 */
@Implements(className = "android.app.ContextImpl")
public class HostServices extends ShadowContextImpl {
    /**
     * One controller per component, present from just before onCreate until destroy. service()
     * puts controllers in and destroy takes them out.
     */
    private static final Map<ComponentName, ServiceController<? extends Service>> running = new HashMap<>();
    /**
     * Keyed by the bind intent with its component filled in, so equal intents share one onBind
     * result. FilterComparison ignores extras, so binds that differ only in extras share it too.
     */
    private static final Map<Intent.FilterComparison, IBinder> binders = new HashMap<>();
    /**
     * Maps each live connection to the component it is bound to. While a component still appears
     * as a value here, stopService and a self-stop do not destroy it.
     */
    private static final Map<ServiceConnection, ComponentName> connections = new HashMap<>();
    /**
     * Components started and not yet stopped or destroyed. unbindService destroys a started
     * component only if it has stopped itself.
     */
    private static final Set<ComponentName> started = new HashSet<>();
    private static boolean librariesRead;
    /**
     * Shared by all services and reset to 0 for each test, so the first command of a test gets
     * start id 1 and the next gets 2, whichever service they go to.
     */
    private static int lastStartId;

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        // Robolectric's recording still happens, so tests that read the started services see this
        // intent whether or not it names a declared service.
        ComponentName recorded = super.startService(service);
        command(service);
        return recorded;
    }

    @Implementation(minSdk = Build.VERSION_CODES.O)
    @Override
    protected ComponentName startForegroundService(Intent service) {
        // Goes through this class's startService, so a foreground start is recorded and its
        // command is run just as for a plain start.
        return startService(service);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent service) {
        ComponentName component = declared(service);
        if (component != null) {
            // Posted rather than done here, so it follows any start posted before it. A service
            // that is still bound is only marked as not started, and the last unbind destroys it
            // later.
            post(() -> {
                started.remove(component);
                if (!connections.containsValue(component)) {
                    destroy(component);
                }
            });
        }
        return super.stopService(service);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        ComponentName component = declared(service);
        if (component == null) {
            return super.bindService(service, conn, flags);
        }
        // Returns true at once, while the connection arrives once the main looper runs. connect
        // goes first so that Robolectric's bindService finds the real binder registered for this
        // intent and hands it to conn.
        post(() -> {
            connect(component, service, conn);
            super.bindService(service, conn, flags);
        });
        return true;
    }

    @Implementation(minSdk = Build.VERSION_CODES.Q)
    @Override
    protected boolean bindService(Intent service, int flags, Executor executor, ServiceConnection conn) {
        // The Executor overload gets the same handling: undeclared services fall back to
        // Robolectric, and declared ones are connected on the main looper.
        ComponentName component = declared(service);
        if (component == null) {
            return super.bindService(service, flags, executor, conn);
        }
        post(() -> {
            connect(component, service, conn);
            super.bindService(service, flags, executor, conn);
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection conn) {
        // Robolectric's unbind goes first. The service itself is touched only when this was its
        // last connection, and a conn that was never bound leaves component null, so nothing more
        // happens.
        super.unbindService(conn);
        ComponentName component = connections.remove(conn);
        if (component != null && !connections.containsValue(component)) {
            post(() -> {
                ServiceController<? extends Service> controller = running.get(component);
                if (controller != null) {
                    controller.unbind();
                    // Dropping the kept binders makes the next bind call onBind on the service
                    // again.
                    binders.keySet().removeIf(key -> component.equals(key.getIntent().getComponent()));
                    // A started service outlives its last unbind unless it called stopSelf. A
                    // service that was only bound is destroyed now.
                    if (!started.contains(component) || shadowOf(controller.get()).isStoppedBySelf()) {
                        destroy(component);
                    }
                }
            });
        }
    }

    @Resetter
    public static void reset() {
        // The maps are static and live across tests in one process, so Robolectric calls this
        // between tests to start each test empty.
        ShadowContextImpl.reset();
        running.clear();
        binders.clear();
        connections.clear();
        started.clear();
        librariesRead = false;
        lastStartId = 0;
    }

    private static void command(Intent service) {
        ComponentName component = declared(service);
        if (component == null) {
            return;
        }
        post(() -> {
            ServiceController<? extends Service> controller = running.get(component);
            // A service that stopped itself but is still held here is destroyed first, so
            // service() below creates a new instance and onCreate runs again. A connection that
            // still holds the service prevents this.
            if (controller != null && shadowOf(controller.get()).isStoppedBySelf() && !connections.containsValue(component)) {
                destroy(component);
            }
            started.add(component);
            // withIntent makes onStartCommand receive this start's intent, not the intent the
            // instance was built with.
            service(component, service).withIntent(service).startCommand(0, ++lastStartId);
        });
    }

    private static void connect(ComponentName component, Intent service, ServiceConnection conn) {
        // The connection is recorded first, so that unbindService can find its component.
        connections.put(conn, component);
        // The copy carries the resolved component, so an implicit intent and an explicit one for
        // the same service map to the same key.
        Intent.FilterComparison key = new Intent.FilterComparison(new Intent(service).setComponent(component));
        IBinder binder = binders.get(key);
        if (binder == null) {
            // onBind is called directly on the instance that service() returns, which creates the
            // service first if needed. The result is kept for later equal binds.
            binder = service(component, service).get().onBind(service);
            binders.put(key, binder);
        }
        // Registers the binder for this intent, so the bindService call posted with it delivers
        // this binder to the connection.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service, component, binder);
    }

    /** The running instance, created (onCreate) if there is none yet. */
    @SuppressWarnings("unchecked")
    private static ServiceController<? extends Service> service(ComponentName component, Intent intent) {
        ServiceController<? extends Service> controller = running.get(component);
        if (controller == null) {
            try {
                // The class is loaded by the name the manifest gives. A declared service whose
                // class is missing from the build fails the test here.
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(component.getClassName()), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("declared service not in the build: " + component, e);
            }
            // known before onCreate: creating runs the main looper, which may hold the next call for it
            running.put(component, controller);
            MessageSnapshotFlow flow = MessageSnapshotFlow.getImpl();
            // Read before create, so this is the app side's receiver, which the restore below puts
            // back.
            MessageSnapshotFlow.MessageReceiver appSide = ReflectionHelpers.getField(flow, "receiver");
            controller.create();
            if (!RuntimeEnvironment.getApplication().getPackageName().equals(processOf(component))) {
                // A device runs this service in a process of its own; here it shares the app's statics. FileDownloader's
                // service takes the one message receiver for its side: the app's side keeps it, as in a process of its own.
                flow.setReceiver(appSide);
            }
        }
        return controller;
    }

    /**
     * Returns the process the package manager records for the service, found even when the service
     * is disabled. It returns null when the service is unknown, and null never equals the package
     * name, so that case counts as a process of its own.
     */
    private static String processOf(ComponentName component) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS).processName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static void destroy(ComponentName component) {
        // Removing the component from both collections before destroy means a later start or bind
        // builds a fresh instance. A component that is not running only loses its started mark.
        ServiceController<? extends Service> controller = running.remove(component);
        started.remove(component);
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The service an intent names, if the app's or a library's manifest declares it (and it is enabled). */
    private static ComponentName declared(Intent service) {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Reading the libraries first lets their services resolve below.
        readLibraryManifests(app);
        ComponentName component = service.getComponent();
        if (component == null) {
            // An intent without a component is resolved by the package manager. If nothing
            // matches, the service counts as not declared.
            ResolveInfo resolved = pm.resolveService(service, 0);
            if (resolved == null) {
                return null;
            }
            component = new ComponentName(resolved.serviceInfo.packageName, resolved.serviceInfo.name);
        }
        try {
            // Flags 0 leave out disabled components, so a disabled service counts as not declared
            // and gets only Robolectric's recording.
            pm.getServiceInfo(component, 0);
            return component;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Adds the services that the libraries' manifests declare and the app's doesn't, as a build's manifest merger does. */
    private static void readLibraryManifests(Application app) {
        String dir = System.getProperty("aar.dir");
        // Without the property nothing is read and the flag stays false, so every call checks
        // again. With the property set, the folders are read once per test, until reset.
        if (librariesRead || dir == null) {
            return;
        }
        librariesRead = true;
        File[] libraries = new File(dir).listFiles();
        if (libraries == null) {
            return;
        }
        PackageManager pm = app.getPackageManager();
        for (File library : libraries) {
            File manifest = new File(library, "AndroidManifest.xml");
            if (!manifest.isFile()) {
                continue;
            }
            try {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest).getDocumentElement();
                // The default DocumentBuilderFactory is not namespace-aware, so attributes are
                // looked up by their prefixed names, such as android:name.
                NodeList services = root.getElementsByTagName("service");
                for (int i = 0; i < services.getLength(); i++) {
                    Element element = (Element) services.item(i);
                    String name = element.getAttribute("android:name");
                    ServiceInfo info = new ServiceInfo();
                    info.packageName = app.getPackageName();
                    // A name starting with a dot is relative to the library's package; for example
                    // ".S" in package "a.b" becomes "a.b.S".
                    info.name = name.startsWith(".") ? root.getAttribute("package") + name : name;
                    info.enabled = !"false".equals(element.getAttribute("android:enabled"));
                    info.exported = "true".equals(element.getAttribute("android:exported"));
                    // An android:process value is appended to the app's package; for example ":x"
                    // gives the package name followed by ":x", which processOf later compares with
                    // the package name.
                    info.processName = element.hasAttribute("android:process")
                            ? app.getPackageName() + element.getAttribute("android:process") : app.getPackageName();
                    info.applicationInfo = app.getApplicationInfo();
                    try {
                        // A service that the app's manifest already declares, enabled or not, is
                        // left as it is. Only missing services are added.
                        pm.getServiceInfo(new ComponentName(info.packageName, info.name), PackageManager.MATCH_DISABLED_COMPONENTS);
                    } catch (PackageManager.NameNotFoundException e) {
                        shadowOf(pm).addOrUpdateService(info);
                    }
                }
            } catch (Exception e) {
                // Any parse failure stops the test with the manifest's path, so that library's
                // services are not silently left out.
                throw new IllegalStateException("unreadable library manifest " + manifest, e);
            }
        }
    }

    private static void post(Runnable runnable) {
        // The runnable runs on the main thread after any work posted earlier, which keeps the
        // app's calls in order.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
