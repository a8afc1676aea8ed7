/*
 * Declares an empty package-private class with no fields, methods or annotations.
 */
package com.rallelio.chatsapp.di;

class Chatsapp_ComponentTreeDeps {
}
