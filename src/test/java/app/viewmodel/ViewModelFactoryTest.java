/*
 * Checks that ViewModelFactory builds a class only through the initializer registered for it. Both
 * ViewModelProvider.get and a direct create must return the instance the lambda supplies, and the
 * lambda must receive the exact extras passed to create. Asking for an unregistered class must
 * throw IllegalArgumentException.
 */
package app.viewmodel;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;

public class ViewModelFactoryTest {

    public static class A extends ViewModel {
        CreationExtras extras;
    }

    public static class B extends ViewModel {
    }

    @Test
    public void createsThroughTheMatchingInitializerOnly() {
        A made = new A();
        ViewModelFactory factory = new ViewModelFactory(new ViewModelInitializer<>(A.class, extras -> {
            made.extras = extras;
            return made;
        }));
        assertSame(made, new ViewModelProvider(new ViewModelStore(), factory).get(A.class));
        MutableCreationExtras extras = new MutableCreationExtras(CreationExtras.Empty.INSTANCE);
        assertSame(made, factory.create(A.class, extras));
        assertSame(extras, made.extras);
        assertThrows(IllegalArgumentException.class, () -> factory.create(B.class, extras));
    }
}
