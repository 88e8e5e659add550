// Android part of the Maven build (run by gmavenplus in generate-sources):
// 0) the sources in the build: src/main/java and stubs/android, less those out-of-build.txt lists, linked
//    into target/sources (kotlinc has no excludes);
// 1) every resolved AAR is unzipped to target/aar/<groupId>.<artifactId>/ and its Maven artifact then points at
//    its classes (classes.jar merged with libs/*.jar), so kotlinc, javac and surefire get them in the AAR's scope;
// 2) aapt2 compiles and links the AARs' res and src/main/res against framework-res.apk into
//    target/android/resources.ap_, writes the app's R.java, and an R.java for each AAR package with the app's ids.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def props = project.properties + session.userProperties
def target = new File(project.build.directory)
def aapt2 = props['android.aapt2']
def rDir = new File(target, 'generated-sources/r')
def flatDir = new File(target, 'android/flat')
flatDir.mkdirs()
rDir.mkdirs()

def run = { List cmd ->
    def p = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def out = p.inputStream.text
    if (p.waitFor() != 0) throw new IllegalStateException("failed: ${cmd.join(' ')}\n$out")
}

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { e -> ['classes.jar', 'R.txt', 'AndroidManifest.xml', 'res/', 'libs/', 'assets/'].any { e.name.startsWith(it) } }.each { ZipEntry e ->
            def f = new File(dir, e.name)
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
def aars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}.${a.artifactId}")
    def stamp = new File(dir, '.unzipped')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir()
        dir.mkdirs()
        unzip(a.file, dir)
        stamp.text = a.file.path
    }
    def classes = new File(dir, 'classes.jar')
    def libs = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
    if (libs) {
        def merged = new File(dir, 'merged.jar')
        if (!merged.exists()) {
            def seen = [] as Set
            new ZipOutputStream(new FileOutputStream(merged)).withCloseable { out ->
                ([classes] + libs).findAll { it.exists() }.each { jar ->
                    new ZipFile(jar).withCloseable { z ->
                        z.entries().findAll { !it.directory && seen.add(it.name) }.each { e ->
                            out.putNextEntry(new ZipEntry(e.name))
                            out << z.getInputStream(e)
                            out.closeEntry()
                        }
                    }
                }
            }
        }
        classes = merged
    }
    if (!classes.exists()) {  // an AAR with resources only
        classes = new File(dir, 'empty.jar')
        if (!classes.exists()) new ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = handler
    aars << [artifact: a, dir: dir]
}
log.info("AARs on the class path: ${aars.size()}")

// aapt2: libraries as overlays in reverse declaration order, the app last (last one wins)
def overlays = []
aars.reverse().each { lib ->
    def res = new File(lib.dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        def flat = new File(flatDir, "${lib.dir.name}.zip")
        if (!flat.exists()) run([aapt2, 'compile', '--dir', res, '-o', flat])
        overlays << flat
    }
}
def appFlat = new File(flatDir, 'app.zip')
run([aapt2, 'compile', '--dir', props['android.res'], '-o', appFlat])
def rTxt = new File(target, 'android/R.txt')
def link = [aapt2, 'link', '-o', new File(target, 'android/resources.ap_'), '-I', props['android.framework.res'],
            '--manifest', props['android.manifest'], '--auto-add-overlay', '--java', rDir,
            '--output-text-symbols', rTxt]
overlays.each { link += ['-R', it] }
link += ['-R', appFlat, '-A', props['android.assets']]
aars.each { lib -> def assets = new File(lib.dir, 'assets'); if (assets.isDirectory()) link += ['-A', assets] }
run(link)

// one R class for each library package, holding that library's symbols with the final ids
def ids = [:]
rTxt.eachLine { line -> def p = line.split(' ', 4); ids["${p[1]} ${p[2]}"] = line }
def app = props['android.package']
def done = [app] as Set
aars.each { lib ->
    def symbols = new File(lib.dir, 'R.txt')
    def manifest = new File(lib.dir, 'AndroidManifest.xml')
    if (!symbols.exists() || !manifest.exists()) return
    def pkg = new groovy.xml.XmlSlurper().parse(manifest).@package.text()
    if (!pkg || !done.add(pkg)) return
    def byType = new TreeMap()
    symbols.eachLine { line ->
        def p = line.split(' ', 4)
        if (p.length < 4) return
        def known = ids["${p[1]} ${p[2]}"]
        if (known == null) return  // stale symbol of the library, absent from the linked table
        def q = known.split(' ', 4)
        byType.computeIfAbsent(p[1]) { [] } << "    public static final ${q[0]} ${q[2]} = ${q[3].trim()};"
    }
    def file = new File(rDir, pkg.replace('.', '/') + '/R.java')
    file.parentFile.mkdirs()
    file.withWriter { w ->
        w << "package $pkg;\n\npublic final class R {\n"
        byType.each { type, lines -> w << "  public static final class $type {\n" << lines.join('\n') << "\n  }\n" }
        w << "}\n"
    }
}

def base = project.basedir.toPath()
def out = new File(project.basedir, 'src/build/out-of-build.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def srcDir = new File(target, 'sources')
srcDir.deleteDir()
['src/main/java', 'stubs/android'].each { root ->
    def rootPath = base.resolve(root)
    rootPath.toFile().eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = base.relativize(f.toPath()).toString()
        if (!(f.name.endsWith('.kt') || f.name.endsWith('.java')) || out.contains(rel)) return
        def linked = srcDir.toPath().resolve(rootPath.relativize(f.toPath()))
        linked.parent.toFile().mkdirs()
        java.nio.file.Files.createSymbolicLink(linked, f.toPath())
    }
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(srcDir.path)
project.addCompileSourceRoot(rDir.path)

// the tests start the stub API server of stubs/server from their own class path
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/server/src/main/java').path)
def serverResources = new org.apache.maven.model.Resource()
serverResources.directory = new File(project.basedir, 'stubs/server/src/main/resources').path
project.addTestResource(serverResources)
