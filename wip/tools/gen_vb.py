# Writes the ButterKnife _ViewBinding of a class from its @BindView fields and @OnClick methods.
import re, sys, os
src, out = sys.argv[1], sys.argv[2]
t = open(src).read()
pkg = re.search(r'^package ([\w.]+);', t, re.M).group(1)
cls = os.path.basename(src)[:-5]
imports = dict((m.split('.')[-1], m) for m in re.findall(r'^import ([\w.]+);', t, re.M))
fields = re.findall(r'@BindView\(([^)]+)\)\s+(?:public |protected |private )?([\w.<>]+)\s+(\w+);', t)
clicks = []
for ids, meth, params in re.findall(r'@OnClick\(\{?([^})]*)\}?\)\s*(?:public |protected |private )?void (\w+)\(([^)]*)\)', t):
    for i in [x.strip() for x in ids.split(',') if x.strip()]:
        clicks.append((i, meth, params.strip() != ''))
fieldIds = {i.strip(): (n, ty) for i, ty, n in fields}
imps = {'android.view.View', 'androidx.annotation.CallSuper', 'androidx.annotation.UiThread', 'butterknife.Unbinder', 'butterknife.internal.Utils'}
if clicks: imps.add('butterknife.internal.DebouncingOnClickListener')
for _, ty, _n in fields:
    if ty in imports: imps.add(imports[ty])
    elif '.' not in ty:
        for p in ('android.widget.', 'android.view.'):
            pass
body, unb, decl = [], [], []
for i, ty, n in fields:
    i = i.strip()
    if any(c[0] == i for c in clicks):
        continue
    body.append(f'    target.{n} = Utils.findRequiredViewAsType(source, {i}, "field \'{n}\'", {ty}.class);')
    unb.append(f'    target.{n} = null;')
seen = {}
for i, meth, hasArg in clicks:
    v = 'view' + re.sub(r'\W', '_', i.split('.')[-1])
    if v in seen: continue
    seen[v] = 1
    decl.append(f'  private View {v};')
    body.append('    View ' + v + 'Local = Utils.findRequiredView(source, ' + i + ', "method \'' + meth + '\'");' if i not in fieldIds else
                f'    View {v}Local = Utils.findRequiredView(source, {i}, "field \'{fieldIds[i][0]}\' and method \'{meth}\'");\n    target.{fieldIds[i][0]} = Utils.castView({v}Local, {i}, "field \'{fieldIds[i][0]}\'", {fieldIds[i][1]}.class);')
    if i in fieldIds: unb.append(f'    target.{fieldIds[i][0]} = null;')
    arg = 'p0' if hasArg else ''
    body.append(f'''    {v} = {v}Local;
    {v}Local.setOnClickListener(new DebouncingOnClickListener() {{
      @Override
      public void doClick(View p0) {{
        target.{meth}({arg});
      }}
    }});''')
    unb.append(f'    {v}.setOnClickListener(null);\n    {v} = null;')
nl = '\n'
for r in re.findall(r'^import ([\w.]+\.R);', t, re.M):
    imps.add(r)
code = f'''package {pkg};

{nl.join("import " + i + ";" for i in sorted(imps))}

/**
 * Binds {cls}'s views{" and click handlers" if clicks else ""}.
 */
public class {cls}_ViewBinding implements Unbinder {{
  private {cls} target;
{nl.join(decl)}

  @UiThread
  public {cls}_ViewBinding(final {cls} target, View source) {{
    this.target = target;
{nl.join(body)}
  }}

  @Override
  @CallSuper
  public void unbind() {{
    {cls} target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
{nl.join(unb)}
  }}
}}
'''
open(out, 'w').write(code)
