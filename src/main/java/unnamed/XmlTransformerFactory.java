/*
 * Abstract factory with the same shape as the JAXP TransformerFactory. Subclasses create
 * Transformer and Templates objects from a Source, look up stylesheets associated with a document,
 * and keep a URI resolver, an error listener, features and attributes. newInstance uses
 * FactoryFinder to locate the implementation under the standard TransformerFactory name and casts
 * the result to this type. Every other member is abstract, so each subclass supplies all
 * behaviour.
 */
package unnamed;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.URIResolver;

public abstract class XmlTransformerFactory {
    public abstract Transformer newTransformer() throws TransformerConfigurationException;

    public abstract Transformer newTransformer(Source source) throws TransformerConfigurationException;

    public abstract Templates newTemplates(Source source) throws TransformerConfigurationException;

    public abstract Source getAssociatedStylesheet(Source source, String medium, String title, String charset) throws TransformerConfigurationException;

    public abstract void setURIResolver(URIResolver uriResolver);

    public abstract URIResolver getURIResolver();

    public abstract boolean getFeature(String name);

    /**
     * Attribute names are up to each implementation, and the signature lets an unsupported name be
     * reported with IllegalArgumentException.
     */
    public abstract void setAttribute(String name, Object value) throws IllegalArgumentException;

    public abstract Object getAttribute(String name) throws IllegalArgumentException;

    public abstract void setErrorListener(ErrorListener errorListener) throws IllegalArgumentException;

    public abstract ErrorListener getErrorListener();

    /**
     * FactoryFinder.find is given the standard factory name and its result is cast. A
     * FactoryFinder.ConfigurationError is rethrown as TransformerFactoryConfigurationError, keeping
     * fe.getException() and the message. A ClassCastException is not wrapped.
     */
    public static XmlTransformerFactory newInstance() throws TransformerFactoryConfigurationError {
        try {
            return (XmlTransformerFactory) FactoryFinder.find("javax.xml.transform.TransformerFactory", null);
        } catch (FactoryFinder.ConfigurationError fe) {
            throw new TransformerFactoryConfigurationError(fe.getException(), fe.getMessage());
        }
    }
}
