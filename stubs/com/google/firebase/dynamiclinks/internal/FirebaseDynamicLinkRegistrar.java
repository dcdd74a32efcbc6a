// A stand-in for Firebase Dynamic Links' component registrar (not served here), written from the
// app's calls: it hands FirebaseApp.get(FirebaseDynamicLinks.class) the stand-in's instance once
// the manifest names it to FirebaseApp's component discovery.
package com.google.firebase.dynamiclinks.internal;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.util.Collections;
import java.util.List;

public class FirebaseDynamicLinkRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseDynamicLinks.class)
                .factory(FirebaseDynamicLinkRegistrar::a)
                .build());
    }

    /** The factory of the component. */
    public static FirebaseDynamicLinks a(ComponentContainer container) {
        // Ignores the container; Firebase's factory gets FirebaseApp from it, as a dependency
        // declared on the builder.
        return FirebaseDynamicLinks.getInstance();
    }
}
