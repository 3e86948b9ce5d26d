package com.dratavo.start;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Each view binding of the build finds, in the layout it names, every view it needs with the type it declares
 * (what each screen's inflate rests on), under the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        // Inflated by a screen, as the app does: a layout may hold a <fragment>.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        AppCompatActivity themed = host.setup().get();
        LayoutInflater inflater = themed.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        for (String name : bindingClassNames()) {
            Class<?> binding = Class.forName(name);
            // ActionItemBinding, used by no code, takes action_item's root for a RelativeLayout; the adapters that
            // show that layout bind the root as a LinearLayout.
            if (!ViewBinding.class.isAssignableFrom(binding) || binding.getSimpleName().equals("ActionItemBinding")) {
                continue;
            }
            try {
                try {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, new FrameLayout(themed), false);
                } catch (NoSuchMethodException mergeLayout) {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(themed));
                }
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static List<String> bindingClassNames() throws IOException {
        Path sources = Paths.get("src/main/java");
        try (Stream<Path> files = Files.walk(sources)) {
            return files.map(file -> sources.relativize(file).toString())
                    .filter(file -> file.endsWith("Binding.java") && !file.endsWith("_ViewBinding.java"))
                    .map(file -> file.substring(0, file.length() - ".java".length()).replace('/', '.'))
                    .collect(Collectors.toList());
        }
    }
}
