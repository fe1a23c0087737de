// android-res.groovy -- run by gmavenplus-plugin:execute inside `mvn`, after android-deps.groovy.
//
//  1. makes the res/ of every AAR that android-deps.groovy unpacked readable by Debian's
//     aapt (aapt1): <id name="x"/> becomes <item name="x" type="id"/>, and attributes
//     android:X that the framework-res.apk given to aapt does not know (e.g. android:lStar,
//     API 31) are dropped from declare-styleables and styles;
//  2. writes a merged manifest: the app manifest plus the <application> children of every
//     AAR manifest (so e.g. ui-test-manifest's ComponentActivity and androidx.startup's
//     InitializationProvider are declared; same-named components are merged), without
//     android:X attributes unknown to framework-res.apk;
//  3. runs aapt package once over the merged manifest, the app's res/ and all AAR res/ dirs
//     (app first, so it wins), linked against -I framework-res.apk: it writes the app's
//     R.java (-J), the symbol table R.txt (--output-text-symbols) and the resource APK
//     target/resources.ap_ (Robolectric reads the manifest and resources from this APK);
//  4. writes an R.java for each AAR package with only the symbols of that AAR's R.txt and
//     the final ids from the app's table (what the Android Gradle plugin does), so library
//     code that reads androidx.core.R.id.* etc. finds its fields;
//  5. writes com/android/tools/test_config.properties (Robolectric's "build system API")
//     into target/test-classes, pointing at the merged manifest and the resource APK.
//
// Inputs (gmavenplus <properties>): aapt, frameworkRes, manifest, resDir, androidPackage,
// genDir, extraPackages (colon-separated packages that also get the app's R), mergeLibraryManifests (true/false).

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

long t0 = System.currentTimeMillis()
def prop = { String n -> binding.hasVariable(n) ? binding.getVariable(n) as String : null }
def aapt = prop('aapt') ?: 'aapt'
def framework = prop('frameworkRes')
def manifest = new File(prop('manifest'))
def appRes = new File(prop('resDir'))
def appPackage = prop('androidPackage')
def extraPackages = prop('extraPackages') ?: ''
def genDir = new File(prop('genDir'))
def mergeLibManifests = (prop('mergeLibraryManifests') ?: 'true') == 'true'
def libsDir = new File(project.build.directory, 'android-libs')
def apk = new File(project.build.directory, 'resources.ap_')

def run = { List<String> cmd ->
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def out = p.inputStream.getText('UTF-8')
    int rc = p.waitFor()
    [rc, out]
}

// ---- 1. what aapt1 can read
def fwAttrsFile = new File(libsDir, 'framework-attrs.txt')
if (!fwAttrsFile.isFile() || fwAttrsFile.lastModified() < new File(framework).lastModified()) {
    def (rc, out) = run([aapt, 'dump', 'resources', framework])
    if (rc != 0) throw new IllegalStateException("aapt dump resources failed:\n$out")
    def names = (out =~ /spec resource 0x0101[0-9a-f]{4} android:attr\/([A-Za-z0-9_]+)/).collect { it[1] }.toSet()
    fwAttrsFile.setText(names.sort().join('\n') + '\n', 'UTF-8')
}
def fwAttrs = fwAttrsFile.readLines().toSet()

def aars = new File(libsDir, 'aars.txt').readLines().findAll { it.trim() }.collect {
    def (s, p, d) = it.split(' ', 3)
    [scope: s, pkg: p, dir: new File(d)]
}
def dropped = [] as Set
aars.each { aar ->
    def res = new File(aar.dir, 'res')
    if (!res.isDirectory()) return
    // aapt1 wants an id defined before a layout refers to it: let each reference define it
    res.eachDirMatch(~/layout.*/) { ld ->
        ld.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8')
            def n = t.replace('"@id/', '"@+id/')
            if (n != t) f.setText(n, 'UTF-8')
        }
    }
    res.eachDirMatch(~/values.*/) { vd ->
        vd.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8')
            def n = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
            // a framework attribute may only be referenced in a styleable, not given a format again
            n = n.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[A-Za-z0-9_]+)"\s*\/>/, '<attr name="$1"/>')
            n = n.replaceAll(/<attr\s+name="android:([A-Za-z0-9_]+)"\s*\/>/) { all, a -> if (fwAttrs.contains(a)) return all; dropped << a; '' }
            n = n.replaceAll(/(?s)<item\s+name="android:([A-Za-z0-9_]+)"\s*>.*?<\/item>/) { all, a -> if (fwAttrs.contains(a)) return all; dropped << a; '' }
            if (n != t) f.setText(n, 'UTF-8')
        }
    }
}

// ---- 2. merged manifest (Robolectric reads the manifest inside the resource APK, so aapt gets this one)
def merged = new File(libsDir, 'merged/AndroidManifest.xml')   // aapt wants this file name
merged.parentFile.mkdirs()
def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def ANDROID = 'http://schemas.android.com/apk/res/android'
def doc = dbf.newDocumentBuilder().parse(manifest)
def appEl = doc.getElementsByTagName('application').item(0)
if (mergeLibManifests && appEl != null) {
    def existing = [:]
    for (int i = 0; i < appEl.childNodes.length; i++) {
        def c = appEl.childNodes.item(i)
        if (c.nodeType == 1) existing["${c.localName ?: c.nodeName}|${c.getAttributeNS(ANDROID, 'name')}".toString()] = c
    }
    aars.each { aar ->
        def mf = new File(aar.dir, 'AndroidManifest.xml')
        if (!mf.isFile()) return
        def ld = dbf.newDocumentBuilder().parse(mf)
        def la = ld.getElementsByTagName('application').item(0)
        if (la == null) return
        for (int i = 0; i < la.childNodes.length; i++) {
            def c = la.childNodes.item(i)
            if (c.nodeType != 1) continue
            def name = c.getAttributeNS(ANDROID, 'name')
            if (name.startsWith('.')) c.setAttributeNS(ANDROID, 'android:name', aar.pkg + name)
            else if (name && !name.contains('.') && (c.localName in ['activity', 'service', 'receiver', 'provider'])) c.setAttributeNS(ANDROID, 'android:name', aar.pkg + '.' + name)
            def key = "${c.localName ?: c.nodeName}|${c.getAttributeNS(ANDROID, 'name')}".toString()
            def have = existing[key]
            if (have != null) {   // same component from several libraries: merge its children
                for (int j = 0; j < c.childNodes.length; j++) {
                    def cc = c.childNodes.item(j)
                    if (cc.nodeType == 1) have.appendChild(doc.importNode(cc, true))
                }
            } else {
                def imported = doc.importNode(c, true)
                appEl.appendChild(imported)
                existing[key] = imported
            }
        }
    }
}
// attributes android:X that aapt's framework does not know would stop aapt: drop them
def droppedManifestAttrs = [] as Set
def all = doc.getElementsByTagName('*')
for (int i = 0; i < all.length; i++) {
    def e = all.item(i)
    def attrs = e.attributes
    for (int j = attrs.length - 1; j >= 0; j--) {
        def a = attrs.item(j)
        if (a.namespaceURI == ANDROID && !fwAttrs.contains(a.localName)) { droppedManifestAttrs << a.localName; e.removeAttributeNode(a) }
    }
}
def xml = new StringWriter()
def tf = TransformerFactory.newInstance().newTransformer()
tf.setOutputProperty(OutputKeys.INDENT, 'yes')
tf.transform(new DOMSource(doc), new StreamResult(xml))
merged.setText(xml.toString().replace('${applicationId}', appPackage), 'UTF-8')

// ---- 3. aapt package
genDir.deleteDir(); genDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged.path, '-I', framework, '-J', genDir.path, '-F', apk.path,
           '--output-text-symbols', libsDir.path, '-S', appRes.path]
if (extraPackages) cmd += ['--extra-packages', extraPackages]
aars.each { if (new File(it.dir, 'res').isDirectory()) cmd += ['-S', new File(it.dir, 'res').path] }
def (rc, out) = run(cmd)
if (rc != 0) throw new IllegalStateException("aapt failed (${rc}):\n${out}")

// ---- 4. R classes of the libraries, from their R.txt, with the app's ids
def symbols = [:]   // "type class name" -> value text
new File(libsDir, 'R.txt').eachLine('UTF-8') { l ->
    def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
    if (m.matches()) symbols["${m.group(1)} ${m.group(2)} ${m.group(3)}".toString()] = m.group(4)
}
def byPackage = [:]  // pkg -> (class -> (name -> [type, value]))
aars.each { aar ->
    def rtxt = new File(aar.dir, 'R.txt')
    if (!rtxt.isFile() || aar.pkg == appPackage) return
    def classes = byPackage.get(aar.pkg, new TreeMap())
    rtxt.eachLine('UTF-8') { l ->
        def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) .*$/)
        if (!m.matches()) return
        def v = symbols["${m.group(1)} ${m.group(2)} ${m.group(3)}".toString()]
        if (v != null) classes.get(m.group(2), new TreeMap())[m.group(3)] = [m.group(1), v]
    }
}
byPackage.each { pkg, classes ->
    def f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "/* Generated by android-res.groovy from the AAR's R.txt and the app's resource table. */\n"
        w << "package ${pkg};\n\npublic final class R {\n    private R() {}\n"
        classes.each { cls, fields ->
            w << "    public static final class ${cls} {\n        private ${cls}() {}\n"
            fields.each { name, tv -> w << "        public static final ${tv[0]} ${name} = ${tv[1]};\n" }
            w << "    }\n"
        }
        w << "}\n"
    }
}
project.addCompileSourceRoot(genDir.path)

// ---- 5. Robolectric's build system API file
def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = merged.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_custom_package'] = appPackage
tc.withWriter('UTF-8') { props.store(it, 'written by android-res.groovy') }

log.info("android-res: aapt over ${cmd.count { it == '-S' }} res dirs, R classes for ${byPackage.size()} library packages, " +
        (dropped ? "dropped unknown framework attrs ${dropped.sort()}, " : '') +
        (droppedManifestAttrs ? "dropped manifest attrs ${droppedManifestAttrs.sort()}, " : '') + "in ${System.currentTimeMillis() - t0} ms")
