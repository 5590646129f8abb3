#!/usr/bin/env python3
# Build step: packages the app's resources with those of its Android libraries (each .aar's res/),
# so that the libraries' own R classes and resources (themes, strings, bools) exist at run time.
# Debian's aapt (v1) reads the older resource format only, so each library's values are first
# rewritten to it: <id name=".."/> and a <dimen> in percent become <item type=...>, <macro>s are inlined at their
# @macro/ references, an attribute listed twice in one styleable is kept once, a layout may
# name an id before the view that declares it, a platform attribute
# carries no format of its own, and folders for platform versions above the framework's (29) (but
# Glance's layouts)
# and styleable entries naming platform attributes the framework lacks are left out.
# Each package gets an R class with its own symbols only (the app's packages the app's resources,
# a library's package those of its R.txt), all with the ids of the one packaged table; the styleables
# get the left-out platform attributes back (as androidx.core's ColorStateListItem_android_lStar),
# with the ids of the platform the app runs on (PLATFORM_JAR's android.R.attr), sorted in as aapt sorts.
# Usage: package-resources.py AAR_DIR WORK_DIR EXTRA_PACKAGES PLATFORM_JAR aapt-args...
import os, re, shutil, subprocess, sys, zipfile

aar_dir, work, packages, platform_jar, aapt_args = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5:]
libs = []
lib_symbols = {}
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith('.aar'):
        continue
    dest = os.path.join(work, name[:-4])
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
        entries = [e for e in z.namelist() if e.startswith('res/') or e in ('AndroidManifest.xml', 'R.txt')]
        z.extractall(dest, entries)
    manifest = os.path.join(dest, 'AndroidManifest.xml')
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1) if os.path.exists(manifest) else None
    r_txt = os.path.join(dest, 'R.txt')
    if package and os.path.exists(r_txt):
        lib_symbols.setdefault(package, set()).update(
            tuple(line.split()[1:3]) for line in open(r_txt) if line.strip())
    if os.path.isdir(os.path.join(dest, 'res')):
        libs.append(os.path.join(dest, 'res'))

values = [os.path.join(d, f) for lib in libs for d, _, fs in os.walk(lib) if '/values' in d for f in fs if f.endswith('.xml')]
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
macros = {}
for f in values:
    macros.update(macro.findall(open(f, encoding='utf-8').read()))

def one_attr_each(styleable):
    seen = set()
    def keep(m):
        if m.group(1) in seen:
            return ''
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'\s*<attr [^>]*name="([^"]+)"[^>]*/>', keep, styleable.group(0))

framework = aapt_args[aapt_args.index('-I') + 1]
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
platform_attrs = set(re.findall(r'spec resource \S+ android:attr/(\w+)', dump))

left_out = {}  # styleable -> the platform attributes left out of it

def known_platform_attr(m):
    return m.group(0) if m.group(1) in platform_attrs else ''

def newer_than_framework(folder):
    version = re.search(r'-v(\d+)$', folder)
    return version is not None and int(version.group(1)) > 29

# Glance's generated layouts for newer platforms are kept (they name no newer platform attribute,
# and Glance picks them by the running platform's version: its R names them).
def kept_newer_layouts(lib, folder):
    return 'glance-appwidget' in lib and folder.startswith('layout-v')

for lib in libs:
    for folder in os.listdir(lib):
        if newer_than_framework(folder) and not kept_newer_layouts(lib, folder):
            shutil.rmtree(os.path.join(lib, folder))

for f in [os.path.join(d, f) for lib in libs for d, _, fs in os.walk(lib) for f in fs if f.endswith('.xml')]:
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], macro.sub('', text))
    if f not in values:
        new = new.replace('"@id/', '"@+id/')
    if f in values:
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', new)
        new = re.sub(r'<declare-styleable .*?</declare-styleable>', one_attr_each, new, flags=re.S)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
        for name, styleable in re.findall(r'<declare-styleable name="([^"]+)"(.*?)</declare-styleable>', new, re.S):
            left_out.setdefault(name, set()).update(a for a in re.findall(r'<attr name="android:(\w+)"\s*/>', styleable) if a not in platform_attrs)
        new = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', known_platform_attr, new)
        new = re.sub(r'(<attr) format="[^"]*" (name="android:)', r'\1 \2', new)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)

def declarations(r_java):
    # (type, name) -> its declaration lines, from an R.java that aapt wrote
    found, kind, current = {}, None, None
    for line in open(r_java, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+) \{', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static final int(\[\])? (\w+)\s*=', line)
        if m:
            current = (kind, m.group(2))
            found[current] = ''
        if current:
            found[current] += line
            if ';' in line:
                current = None
    return found

def write_r(package, symbols, table):
    by_type = {}
    for kind, name in sorted(symbols):
        if (kind, name) in table:
            by_type.setdefault(kind, []).append(table[(kind, name)])
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as out:
        out.write('package %s;\n\npublic final class R {\n' % package)
        for kind, lines in by_type.items():
            out.write('    public static final class %s {\n%s    }\n' % (kind, ''.join(lines)))
        out.write('}\n')

gen = aapt_args[aapt_args.index('-J') + 1]
manifest = aapt_args[aapt_args.index('-M') + 1]
app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
app_only, whole = os.path.join(work, 'R-app'), os.path.join(work, 'R-all')
for folder in (app_only, whole):
    os.makedirs(folder, exist_ok=True)
app_args = [a for a in aapt_args]
app_args[app_args.index('-J') + 1] = app_only
bare_manifest = os.path.join(work, 'AndroidManifest.xml')
open(bare_manifest, 'w').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s"/>\n' % app_package)
app_args[app_args.index('-M') + 1] = bare_manifest
app_args = [a for i, a in enumerate(app_args) if a != '-F' and (i == 0 or app_args[i - 1] != '-F')]
if subprocess.call(['aapt'] + app_args):
    sys.exit(1)
all_args = list(aapt_args)
all_args[all_args.index('-J') + 1] = whole
if subprocess.call(['aapt'] + all_args + [a for lib in libs for a in ('-S', lib)]):
    sys.exit(1)
table = declarations(os.path.join(whole, *app_package.split('.'), 'R.java'))
javap = subprocess.run(['javap', '-constants', '-classpath', platform_jar, 'android.R$attr'], capture_output=True, text=True, check=True).stdout
platform_ids = {name: int(value) for name, value in re.findall(r'int (\w+) = (\d+);', javap)}
ids = None
for (kind, name), lines in list(table.items()):
    # aapt writes each styleable's array, then its index fields
    if kind != 'styleable':
        continue
    if '[]' in lines:
        added = sorted(a for a in left_out.get(name, ()) if a in platform_ids)
        ids = [int(i, 16) for i in re.findall(r'0x[0-9a-f]+', lines)] if added else None
        if added:
            full = sorted(ids + [platform_ids[a] for a in added])
            table[(kind, name)] = '        public static final int[] %s = {\n            %s\n        };\n' % (name, ', '.join('0x%08x' % i for i in full))
            for a in added:
                field = '%s_android_%s' % (name, a)
                table[(kind, field)] = '        public static final int %s = %d;\n' % (field, full.index(platform_ids[a]))
    elif ids:
        table[(kind, name)] = re.sub(r'= (\d+);', lambda m: '= %d;' % full.index(ids[int(m.group(1))]), lines)
app_symbols = set(declarations(os.path.join(app_only, *app_package.split('.'), 'R.java')))
for package in [app_package] + packages.split(':'):
    lib_symbols.setdefault(package, set()).update(app_symbols)
for package, symbols in lib_symbols.items():
    write_r(package, symbols, table)
